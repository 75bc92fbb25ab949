/*
 * Drives the checkers screen end to end under Robolectric. The activity shows the shared
 * composable content, and every Compose root that is created is collected so that its semantics
 * tree can be searched by label or clicked. Moves are made by tapping the unlabeled square nodes,
 * and state is then read back from the view model. waitForComputer polls until the computer's
 * reply has finished. place swaps in a custom board, and kings follows crown positions so the
 * slide animation can be watched frame by frame.
 */
package app.mosaic

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.consent.ComposableHolder
import app.game.GameState
import app.game.Piece
import app.game.Position
import app.game.Side
import info.lanmelio.shashki.R
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChessScreenTest {
  /**
   * Filled by the callback installed in start, which must be in place before setContent. Menus and
   * dialogs can add further roots, and nodes() keeps only the attached ones.
   */
  private val roots = ArrayList<ViewRootForTest>()
  private lateinit var activity: ComponentActivity
  /**
   * Resolved on each access; ViewModelProvider returns the same instance for this activity, so the
   * state changed here is the state the screen shows.
   */
  private val vm get() = ViewModelProvider(activity)[MosaicViewModel::class.java]
  private val link = "https://www.rustore.ru/catalog/app/info.lanmelio.shashki"

  @Before
  fun start() {
    ViewRootForTest.onViewCreatedCallback = { roots.add(it) }
    activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    activity.setContent(content = ComposableHolder.content)
    idle()
  }

  @After
  fun stop() {
    // Clears the static hook so that roots from one test are not collected by the next.
    ViewRootForTest.onViewCreatedCallback = null
  }

  // An open menu keeps asking for frames under Robolectric, so a bounded number of tasks is run.
  private fun idle() = repeat(400) { shadowOf(Looper.getMainLooper()).runOneTask() }

  /**
   * Flattens a semantics subtree depth-first, with each parent listed before its children.
   */
  private fun tree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { tree(it) }

  /**
   * Only attached roots count, so nodes left behind by a closed dialog or menu are ignored.
   */
  private fun nodes() = roots.filter { (it as View).isAttachedToWindow }.flatMap { tree(it.semanticsOwner.rootSemanticsNode) }

  /**
   * Joins text and content descriptions, so a lookup matches either kind of label.
   */
  private fun SemanticsNode.labels() =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

  private fun shown(id: Int) = nodes().any { activity.getString(id) in it.labels() }

  private fun click(node: SemanticsNode) {
    // The click lambda must exist; a node whose OnClick action is null fails here.
    node.config[SemanticsActions.OnClick].action!!()
    idle()
  }

  private fun click(id: Int) = click(nodes().first { activity.getString(id) in it.labels() && SemanticsActions.OnClick in it.config })

  // The board's squares are the clickable nodes without a label, row 7 first from White's side.
  private fun square(row: Int, col: Int) = nodes().filter { SemanticsActions.OnClick in it.config && it.labels().isEmpty() }[(7 - row) * 8 + col]

  private fun tap(row: Int, col: Int) = click(square(row, col))

  // Centres of the kings' crowns, laid out first so that a running slide is measured.
  @OptIn(ExperimentalComposeUiApi::class)
  private fun kings() = roots.onEach { it.measureAndLayoutForTest() }.let { nodes() }.filter { "\u2654" in it.labels() }.map { it.boundsInRoot.center }

  /**
   * Polls up to 1000 times, 10 ms apart, running main-looper tasks between polls. It returns
   * without failing if loading never clears, so any later assertion reports the problem.
   */
  private fun waitForComputer() {
    repeat(1000) {
      if (!vm.loading.value) return
      Thread.sleep(10)
      idle()
    }
  }

  /**
   * Replaces the whole board with only the given pieces. In these tests Piece(true, false) is a
   * white man and Piece(true, true) a white king, as kings() finds both crowns.
   */
  private fun place(vararg placed: Pair<Position, Piece>) {
    vm.model.pieces = Array(8) { arrayOfNulls(8) }
    for ((pos, piece) in placed) vm.model.pieces[pos.row][pos.col] = piece
    vm.model.revision++
    vm.refresh()
    idle()
  }

  @Test
  fun tapOnOwnPieceShowsItsMovesAndTapOnTargetPlaysIt() {
    // White moves first, and the man on (2,1) has two forward diagonal targets. Tapping (4,3),
    // which it cannot reach, clears the selection.
    tap(2, 1)
    assertEquals(Position(2, 1), vm.getSelected())
    assertEquals(setOf(Position(3, 0), Position(3, 2)), vm.getAvailableMoves().keys)
    tap(4, 3)
    assertEquals(null, vm.getSelected())
    tap(2, 1)
    tap(3, 2)
    // After the move the man stands on (3,2) and is still not a king.
    assertEquals(Piece(true, false), vm.model.pieceAt(Position(3, 2)))
    waitForComputer()
  }

  @Test
  fun onlyTheMovedPieceSlides() {
    // Places two white kings. Sorting the crown centres by x makes the king on column 1 the one
    // that will move and the king on column 5 the one that stays.
    place(Position(2, 1) to Piece(true, true), Position(2, 5) to Piece(true, true))
    val (from, still) = kings().sortedBy { it.x }
    tap(2, 1)
    // The move is played without idling, so each frame of the slide is seen.
    square(3, 2).config[SemanticsActions.OnClick].action!!()
    // Runs one looper task per frame for 100 frames and records the crown centres after each one.
    val frames = List(100) { shadowOf(Looper.getMainLooper()).runOneTask(); kings() }
    val to = frames.last().single { it != still }
    assertTrue(frames.all { still in it })
    // At least one frame shows a crown at none of the start, end or still positions, which shows
    // that a midway slide frame was drawn.
    assertTrue(frames.any { it.any { at -> at != still && at != from && at != to } })
  }

  @Test
  fun mustCapturePositionOffersOnlyCaptures() {
    // The black man on (3,2) can be jumped from (2,1) to (4,3), while the man on (2,5) has no
    // capture. So only (2,1) is listed, and selecting (2,5) offers no moves.
    place(Position(2, 1) to Piece(true, false), Position(2, 5) to Piece(true, false), Position(3, 2) to Piece(false, false), Position(7, 0) to Piece(false, false))
    assertEquals(listOf(Position(2, 1)), vm.getMandatoryCaptures())
    tap(2, 5)
    assertTrue(vm.getAvailableMoves().isEmpty())
    tap(2, 1)
    assertEquals(setOf(Position(4, 3)), vm.getAvailableMoves().keys)
  }

  @Test
  fun computerAnswersWhileTheStatusShowsThinking() {
    // Busy workers hold the computer's search back until the thinking status is seen.
    val gate = CountDownLatch(1)
    // Launches one blocking coroutine per core, at least two, to occupy Dispatchers.Default until
    // the latch opens.
    repeat(Runtime.getRuntime().availableProcessors().coerceAtLeast(2)) { CoroutineScope(Dispatchers.Default).launch { gate.await() } }
    tap(2, 1)
    tap(3, 2)
    assertTrue(shown(R.string.ai_thinking))
    gate.countDown()
    waitForComputer()
    assertTrue(shown(R.string.your_turn))
    assertEquals(Side.WHITE, vm.model.currentTurn)
    // A single black man on row 4 is taken as the computer's reply move.
    assertEquals(1, (0..7).count { vm.model.pieces[4][it]?.isWhite == false })
  }

  @Test
  fun newGameRestoresTheOpening() {
    tap(2, 1)
    tap(3, 2)
    waitForComputer()
    click(R.string.new_game)
    // Compared deeply, square by square, with a freshly built GameState's opening layout.
    assertTrue(GameState().pieces.contentDeepEquals(vm.model.pieces))
    assertEquals(Side.WHITE, vm.model.currentTurn)
  }

  @Test
  fun choosingBlackLetsTheComputerOpen() {
    click(R.string.black)
    waitForComputer()
    assertEquals(Side.BLACK, vm.model.currentTurn)
    // Here the computer plays White and opens, leaving one white man on row 3, and the turn passes
    // back to Black.
    assertEquals(1, (0..7).count { vm.model.pieces[3][it]?.isWhite == true })
  }

  @Test
  fun rateAndShareStartTheirIntents() {
    click(R.string.main_menu)
    click(R.string.rate)
    // Rate starts a view intent on the app's link. Share is sent wrapped in a chooser, so the
    // inner send intent is read from EXTRA_INTENT.
    val rate = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, rate.action)
    assertEquals(link, rate.dataString)
    click(R.string.main_menu)
    click(R.string.share)
    val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    assertEquals(Intent.ACTION_SEND, share.action)
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link))
  }

  @Test
  fun aboutOpensAndOkClosesIt() {
    click(R.string.main_menu)
    click(R.string.about)
    assertTrue(shown(R.string.about_title))
    click(R.string.ok)
    assertFalse(shown(R.string.about_title))
  }

  @Test
  fun gameOverShowsTheWinner() {
    // The white man jumps from (2,1) over the only black man on (3,2) to (4,3), leaving Black with
    // no pieces.
    place(Position(2, 1) to Piece(true, false), Position(3, 2) to Piece(false, false))
    tap(2, 1)
    tap(4, 3)
    waitForComputer()
    assertTrue(shown(R.string.you_win))
  }
}
