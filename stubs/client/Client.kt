// Stand-in for an app-set-id client: its executor and the request it retries.
package client

import java.util.concurrent.Executor

class Client(@JvmField val executor: Executor, private val request: (Int) -> Any?) {
  fun fetch(op: Int) = request(op)
}
