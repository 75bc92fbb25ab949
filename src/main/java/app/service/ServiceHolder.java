/*
 * Lazily creates one process-wide ServiceClient on the first request and returns that same client
 * afterwards, locking on the holder so concurrent first calls build only one.
 */
package app.service;

import android.content.Context;

import app.client.ServiceClient;

public final class ServiceHolder {
   public static final ServiceHolder instance;
   public ServiceClient service;

   static {
      ServiceHolder holder = new ServiceHolder();
      holder.service = null;
      instance = holder;
   }

   public static ServiceClient get(Context context) {
      ServiceHolder holder = instance;
      ServiceClient service;
      synchronized(holder) {
         if (holder.service == null) {
            // The application context is preferred so the long-lived client does not hold a
            // shorter-lived context; the passed context is used when none is available.
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            holder.service = new ServiceClient(appContext, 2);
         }

         service = holder.service;
      }

      return service;
   }
}
