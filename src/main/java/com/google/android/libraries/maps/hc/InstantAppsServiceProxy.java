/*
 * Wraps a service binder by passing it, together with the remote interface descriptor string, to
 * BaseProxy.
 */
package com.google.android.libraries.maps.hc;

import android.os.IBinder;

import com.google.android.libraries.maps.ae.BaseProxy;

public final class InstantAppsServiceProxy extends BaseProxy implements InstantAppsServiceContract {
  public InstantAppsServiceProxy(IBinder binder) {
    super(binder, "com.google.android.gms.instantapps.internal.IInstantAppsService");
  }
}
