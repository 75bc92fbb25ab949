/*
 * Abstract broadcast receiver base exposing a shared static SparseArray registry and a public id
 * counter that starts at 1.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.util.SparseArray;

public abstract class CallbackReceiver extends BroadcastReceiver {
   public static final SparseArray receivers = new SparseArray();
   public static int nextId = 1;
}
