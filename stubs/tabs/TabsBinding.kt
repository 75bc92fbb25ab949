// Stand-in for a layout library's tabs binding: the pager and how tab actions run.
package tabs

import ui.SwipePager

class TabsBinding(val pager: SwipePager, val actionBinding: ActionBinding)
