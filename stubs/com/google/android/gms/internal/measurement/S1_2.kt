// Stand-in for a shrunk app-set-id continuation of a library the app ships: holds the client to retry on.
package com.google.android.gms.internal.measurement

class S1_2(@JvmField val c: Any?)
