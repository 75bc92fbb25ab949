// Stand-in for a task library's continuation of a finished task.
package tasks

import com.google.android.gms.tasks.Task

interface Callback {
  fun onTaskComplete(task: Task<*>): Any?
}
