/*
 * Draws the top app bar: the app name as title, and a menu icon that opens a dropdown with rate,
 * share and about entries. Whether the dropdown is open lives in one saveable flag, expanded,
 * which the icon handler, the dismiss handler and every item action receive; ShareAction closes
 * the menu by setting it false once the share chooser is started. The about entry gets the
 * caller's menuOpen state instead of the context, so it works on state owned outside this bar.
 */
package app.game

import actions.IndexedAction
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.game.ScreenBackgroundColor as MenuBackground
import app.game.ToggleHandler as ExpandedAction
import info.lanmelio.shashki.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MenuBar(
    context: Context,
    shareText: String,
    menuOpen: MutableState<Boolean>
) {
    // rememberSaveable keeps the open or closed flag across configuration changes such as
    // rotation, not only across recompositions.
    val expanded = rememberSaveable { mutableStateOf(false) }

    CenterAlignedTopAppBar(
        title = { Text(stringResource(R.string.app_name)) },
        actions = {
            IconButton(onClick = remember { ExpandedAction(expanded, 1) }) {
                Icon(
                    imageVector = Icons.Default.Menu,
                    contentDescription = stringResource(R.string.main_menu),
                    tint = LightSquareColor
                )
            }

            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = remember { ExpandedAction(expanded, 2) },
                modifier = Modifier.background(MenuBackground.copy(alpha = 0.9f))
            ) {
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.rate)) },
                    onClick = IndexedAction(context, 5, expanded)
                )

                DropdownMenuItem(
                    text = { Text(stringResource(R.string.share)) },
                    onClick = ShareAction(context, shareText, expanded)
                )

                DropdownMenuItem(
                    text = { Text(stringResource(R.string.about)) },
                    onClick = remember { IndexedAction(menuOpen, 6, expanded) }
                )
            }
        }
    )
}
