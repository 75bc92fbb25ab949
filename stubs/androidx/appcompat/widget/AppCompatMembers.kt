// Stand-in for the shrunk AppCompat members the library's runnables use: Toolbar's menu view,
// ActionMenuView's presenter and its overflow menu, SearchAutoComplete's pending soft-input request.
package androidx.appcompat.widget

import androidx.appcompat.view.menu.BaseMenuPresenter

private fun field(c: Class<*>, name: String) = c.getDeclaredField(name).apply { isAccessible = true }

private val pending = field(SearchView.SearchAutoComplete::class.java, "mHasPendingShowSoftInputRequest")

val Toolbar.b: ActionMenuView? get() = mMenuView

val ActionMenuView.u get() = BaseMenuPresenter::class.java.cast(field(ActionMenuView::class.java, "mPresenter").get(this))

fun BaseMenuPresenter.l() = (this as ActionMenuPresenter).showOverflowMenu()

var SearchView.SearchAutoComplete.g: Boolean
    get() = pending.getBoolean(this)
    set(value) = pending.setBoolean(this, value)
