// Stand-in for a layout library's action: extra data and an enabled expression.
package tabmodel

class TabAction(val extra: Any?, val isEnabled: Expression)
