// Stand-in for AndroidX DataStore's preferences serializer, reachable as INSTANCE.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package preferences

import androidx.datastore.core.Serializer
import androidx.datastore.preferences.core.Preferences

object PreferencesSerializer {
  @JvmField
  val INSTANCE: Serializer<Preferences> = androidx.datastore.preferences.core.PreferencesSerializer
}
