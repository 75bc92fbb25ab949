// Stand-in for the preferences store of AndroidX DataStore.
package datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

typealias KeyValueStore = DataStore<Preferences>
