// Stand-in for a compat library's content-info interface.
package content

import android.content.ClipData
import android.view.ContentInfo

interface ContentSource {
    fun getClip(): ClipData
    fun getFlags(): Int
    fun getWrapped(): ContentInfo
    fun getSource(): Int
}
