// Stand-in for the measurement library's (shrunk) upload scheduler: a JobScheduler job.
package u2

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context

class Scheduler(b: Any) : Component(b) {
    fun w(delay: Long) {
        val c = (b as l0).b
        val service = ComponentName(c, "com.google.android.gms.measurement.AppMeasurementJobService")
        (c.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler)
            .schedule(JobInfo.Builder(("measurement-client" + c.packageName).hashCode(), service).setMinimumLatency(delay).build())
    }
}
