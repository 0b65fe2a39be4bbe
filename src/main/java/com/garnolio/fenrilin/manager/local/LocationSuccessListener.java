package com.garnolio.fenrilin.manager.local;

import com.google.android.gms.tasks.OnSuccessListener;

import nm.l_2;

/**
 * Untyped adapter for the tasks API; the target must be an l_2, or onSuccess throws
 * ClassCastException.
 */
public final class LocationSuccessListener implements OnSuccessListener {
   public final Object target;

   public LocationSuccessListener(Object target) {
      this.target = target;
   }

   // Hands the received location result to the stored callback.
   @Override
   public final void onSuccess(Object result) {
      // The result is passed on unchanged, without a type check or null check here.
      LocationManager.invokeLastLocationCallback((l_2) this.target, result);
   }
}
