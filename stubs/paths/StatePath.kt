// Stand-in for a layout library's state path: a top-level state id and (id, state) pairs.
package paths

class StatePath(val topLevelId: Long, val states: List<Pair<String, String>>)
