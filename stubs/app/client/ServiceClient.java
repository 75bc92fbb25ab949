// Stand-in for a service client of a library the app ships: the context and mode it works on.
package app.client;

import android.content.Context;

public class ServiceClient {
   public final Context context;
   public final int mode;

   public ServiceClient(Context context, int mode) {
      this.context = context;
      this.mode = mode;
   }
}
