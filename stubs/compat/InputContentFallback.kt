// Stand-in for a compat library's input-content holder used before API 25.
package compat

import android.content.ClipDescription
import android.net.Uri

class InputContentFallback(val contentUri: Uri?, val description: ClipDescription?, val linkUri: Uri?, val flags: Int)
