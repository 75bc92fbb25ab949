// Stand-in for a compat library's input-content holder used before API 25.
package compat

import android.content.ClipDescription
import android.net.Uri

class InputContentFallback(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?, flags: Int)
