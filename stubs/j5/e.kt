// Stand-in for a shrunk task runner of a networking library the app ships: hands its queued tasks
// to its runnable and runs each one.
package j5

import java.util.concurrent.Executor
import java.util.logging.Logger

class e(@JvmField val a: Backend, private val tasks: MutableList<a_2>) {
    fun c(): a_2? = tasks.removeFirstOrNull()

    class Backend(@JvmField val c: Executor)

    companion object {
        @JvmField val j: Logger = Logger.getLogger(e::class.java.name)

        fun a(runner: e, task: a_2) = task.f()
    }
}
