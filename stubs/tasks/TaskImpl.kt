// Stand-in for a task library's task implementation: hands on to a play-services TaskCompletionSource.
package tasks

import android.app.Activity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor

/**
 * Only the success and failure listeners and the state getters pass through to the source's task.
 * Completion listeners, cancellation listeners and continuations fall to the base Task defaults,
 * which throw UnsupportedOperationException, unlike the library's own task.
 */
class TaskImpl<T> : Task<T>() {
  private val source = TaskCompletionSource<T>()
  private val task = source.task

  @Suppress("UNCHECKED_CAST")
  fun complete(result: Any? = null) = source.trySetResult(result as T)

  fun fail(e: Exception) = source.trySetException(e)

  override fun addOnFailureListener(l: OnFailureListener) = apply { task.addOnFailureListener(l) }

  override fun addOnFailureListener(a: Activity, l: OnFailureListener) = apply { task.addOnFailureListener(a, l) }

  override fun addOnFailureListener(e: Executor, l: OnFailureListener) = apply { task.addOnFailureListener(e, l) }

  override fun addOnSuccessListener(l: OnSuccessListener<in T>) = apply { task.addOnSuccessListener(l) }

  override fun addOnSuccessListener(a: Activity, l: OnSuccessListener<in T>) = apply { task.addOnSuccessListener(a, l) }

  override fun addOnSuccessListener(e: Executor, l: OnSuccessListener<in T>) = apply { task.addOnSuccessListener(e, l) }

  override fun getException() = task.exception

  override fun getResult(): T = task.result

  override fun <X : Throwable> getResult(c: Class<X>): T = task.getResult(c)

  override fun isCanceled() = task.isCanceled

  override fun isComplete() = task.isComplete

  override fun isSuccessful() = task.isSuccessful
}
