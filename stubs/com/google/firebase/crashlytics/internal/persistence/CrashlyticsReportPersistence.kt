// Stand-in for Crashlytics' report store: its two report-file orders under shrunk names.
package com.google.firebase.crashlytics.internal.persistence

import java.io.File

object CrashlyticsReportPersistence {
    // Event files are "event" plus a 10-digit counter, with "_" appended for high priority.
    private const val EVENT_NAME_LENGTH = 15

    // Latest session id first.
    @JvmStatic
    fun d(f1: File, f2: File) = f2.name.compareTo(f1.name)

    // Oldest event file first, ignoring the priority suffix.
    @JvmStatic
    fun c(f1: File, f2: File) = f1.name.substring(0, EVENT_NAME_LENGTH).compareTo(f2.name.substring(0, EVENT_NAME_LENGTH))
}
