// Stand-in for the measurement library's (shrunk) flag table.
package u2

object y_2 {
    @JvmField val N0 = Flag("sgtm_upload_enabled", true)
    @JvmField val E = Flag("sgtm_upload_min_latency_millis", 300_000L)
    @JvmField val v0 = Flag("trigger_uri_max_age_millis", 2_592_000_000L)
    @JvmField val D = Flag("upload_interval_millis", 3_600_000L)
}
