// Stand-in for a task library's success listener.
package tasks

interface Listener {
  fun onSuccess(t: Any?)
}
