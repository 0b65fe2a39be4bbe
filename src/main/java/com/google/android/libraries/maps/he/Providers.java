/*
 * Holds static defaults: a shared default instance, the null-returning ProviderSource, a volatile
 * binding that starts as null and a volatile active instance that starts at the default.
 */
package com.google.android.libraries.maps.he;

import com.google.android.libraries.maps.mr.ProviderBinding;

public final class Providers {

  private static final Providers DEFAULT_INSTANCE = new Providers();

  public static final ProviderSource PROVIDER = new NullProviderImpl();

  private static volatile ProviderBinding provider = null;

  private static volatile Providers activeProvider = DEFAULT_INSTANCE;

}
