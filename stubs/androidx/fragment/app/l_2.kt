// Stand-in for a shrunk commit runner of AndroidX fragment: runs its manager's pending transactions.
package androidx.fragment.app

class l_2(private val manager: FragmentManager) {
    fun l() = manager.executePendingTransactions()
}
