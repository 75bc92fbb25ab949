// Stand-in for a layout library's action binding: where and by whom an action runs.
package tabs

class ActionBinding(val scope: ActionScope, val binder: ActionBinder)
