// Stand-in for appcompat's alert dialog params under a shrunk name: the themed context, title,
// message, the two buttons' texts and listeners, and whether the dialog can be cancelled.
package androidx.appcompat.app

import android.content.Context
import android.content.DialogInterface

class c_2(val a: Context) {
  var d: CharSequence? = null
  var f: CharSequence? = null
  var g: CharSequence? = null
  var h: DialogInterface.OnClickListener? = null
  var i: CharSequence? = null
  var j: DialogInterface.OnClickListener? = null
  var k = true
}
