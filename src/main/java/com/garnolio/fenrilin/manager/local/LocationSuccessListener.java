/*
 * Lets a Kotlin one-argument function act as a Play services success listener, forwarding each
 * success result to it.
 */
package com.garnolio.fenrilin.manager.local;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class LocationSuccessListener implements OnSuccessListener {
   /**
    * The target is cast to Function1 only inside onSuccess, so a wrong type fails there.
    */
   public final Object target;

   public LocationSuccessListener(Object target) {
      this.target = target;
   }

   // Hands the received location result to the stored callback.
   @Override
   public final void onSuccess(Object result) {
      ((Function1) this.target).invoke(result);
   }
}
