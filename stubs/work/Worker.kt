// Stand-in for an app-set-id retry job: runs the client's request and completes the source with it.
package work

import client.Client
import tasks.TaskSource

class Worker(private val client: Client, private val op: Int, private val source: TaskSource<Any?>) : Runnable {
  override fun run() {
    try {
      source.task.complete(client.fetch(op))
    } catch (e: Exception) {
      source.task.fail(e)
    }
  }
}
