// Stand-in for a library's listener on a gms Task's completion.
package tasks

import com.google.android.gms.tasks.Task

interface CompletionListener {
    fun onComplete(task: Task<*>)
}
