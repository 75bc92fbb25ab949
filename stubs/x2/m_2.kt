// Stand-in for a shrunk listener holder of a tasks library: the lock and the continuation it guards.
package x2

class m_2(@JvmField val d: Any, @JvmField var e: Any?)
