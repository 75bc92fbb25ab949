// Stand-in for a shrunk task of a networking library's task runner: its name, queue and work.
package j5

class a_2(@JvmField val name: String, @JvmField var c: c_2?, @JvmField val f: () -> Unit)
