// Stand-in for the measurement library's (shrunk) store: its SQLite database.
package u2

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class j_2(u: E1_2) : Part(u) {
    private val context = u.a.b
    private val helper = object : SQLiteOpenHelper(context, NAME, null, 1) {
        override fun onCreate(db: SQLiteDatabase) = db.execSQL(
            "create table trigger_uris (trigger_uri text not null, timestamp_millis integer not null, source integer not null)"
        )

        override fun onUpgrade(db: SQLiteDatabase, old: Int, new: Int) {}
    }

    /** Opens (and on first use creates) the database. */
    fun B() {
        r()
        s()
        g0()
    }

    fun Y() = context.getDatabasePath(NAME).exists()

    fun g0(): SQLiteDatabase = helper.writableDatabase

    companion object {
        const val NAME = "google_app_measurement.db"
    }
}
