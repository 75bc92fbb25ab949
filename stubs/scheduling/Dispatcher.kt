// Stand-in for a transport library's dispatch modes.
package scheduling

enum class Dispatcher { DEFAULT }
