// Stand-in for a task library's completion source: owns the task it completes.
package tasks

class TaskSource<T> {
  @JvmField val task = TaskImpl<T>()
}
