// Stand-in for a shrunk task queue of a networking library's task runner, named in its log lines.
package j5

class c_2(@JvmField val name: String)
