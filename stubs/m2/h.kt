// Stand-in for a shrunk helper object of a networking library the app ships: task log lines and
// durations; and Compose's stringResource, called with an explicit composer.
package m2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import j5.a_2
import j5.c_2
import j5.e

object h {
    fun d(task: a_2, queue: c_2, message: String) = e.j.fine("${queue.name} ${"%-22s".format(message)}: ${task.name}")

    /**
     * Unlike the library, no seconds unit: 2 s gives "2000 ms".
     */
    fun H(ns: Long): String = "%6s".format(if (ns < 999_500) "${(ns + 500) / 1000} µs" else "${(ns + 500_000) / 1_000_000} ms")

    @JvmStatic
    fun a0(id: Int, composer: Composer): String {
        var text = ""
        val read: @Composable () -> Unit = { text = stringResource(id) }
        (read as (Composer, Int) -> Unit)(composer, 0)
        return text
    }
}
