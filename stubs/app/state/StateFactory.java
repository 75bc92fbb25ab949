// Stand-in for Compose's mutableStateOf and mutableIntStateOf as the app's build named them.
package app.state;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;

public final class StateFactory {
   /**
    * Always passes the structural equality policy, so no other policy can be chosen here, unlike
    * Compose's mutableStateOf, which takes a policy argument.
    */
   public static ParcelableSnapshotMutableState stateOf(Object value) {
      return (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
   }

   public static ParcelableSnapshotMutableIntState intStateOf(int value) {
      return (ParcelableSnapshotMutableIntState) SnapshotIntStateKt.mutableIntStateOf(value);
   }
}
