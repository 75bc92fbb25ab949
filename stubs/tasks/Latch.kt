// Stand-in for a task library's cancellation listener.
package tasks

interface Latch {
  fun onDone()
}
