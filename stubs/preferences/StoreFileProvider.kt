// Stand-in for AndroidX DataStore's preferences file of a given name under the app's files.
package preferences

import android.content.Context
import java.io.File

class StoreFileProvider(private val context: Context, private val name: String, kind: Int) : () -> File {
  override fun invoke(): File = File(context.applicationContext.filesDir, "datastore/$name.preferences_pb")
}
