// Stand-in for a compat library's input-content holder from API 25: hands on to the platform's.
package inputcontent

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

class InputContentPlatform(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) {
    private val info = InputContentInfo(contentUri!!, description!!, linkUri)
}
