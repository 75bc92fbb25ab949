// Stand-in for a layout library's binding scope: the view and the expression resolver.
package tabs

import android.view.View

class ActionScope(val view: View?, val resolver: Any?)
