// Stand-in for AndroidX DataStore's factory, taking its migrations untyped.
package datastore

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlinx.coroutines.CoroutineScope

object StoreFactory {
  @Suppress("UNCHECKED_CAST")
  @JvmStatic
  fun create(serializer: Serializer<Preferences>, corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?, migrations: List<Any>,
    scope: CoroutineScope, produceFile: () -> File): KeyValueStore =
    DataStoreFactory.create(serializer, corruptionHandler, migrations as List<DataMigration<Preferences>>, scope, produceFile)
}
