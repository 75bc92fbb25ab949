// Stand-in for a compat library's content-info builder interface.
package content

import android.net.Uri
import android.os.Bundle

interface ContentBuilder {
    fun build(): ContentData
    fun setExtras(bundle: Bundle)
    fun setLinkUri(uri: Uri)
    fun setFlags(flags: Int)
}
