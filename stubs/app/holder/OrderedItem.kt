// Stand-in for a library's item sorted by its order.
package app.holder

class OrderedItem(val order: Int)
