/*
 * Creates ResourceProvider objects by fetching an Android Context and a PreferenceHelper from the
 * stored providers on each get call and handing both to the constructor.
 */
package com.garnolio.fenrilin.manager.local;

import android.content.Context;

import javax.inject.Provider;

public final class ResourceProvider_Factory implements Provider<ResourceProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public ResourceProvider_Factory(
      Provider<Context> contextProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public ResourceProvider get() {
    // The context is fetched before the helper, and every call produces a new ResourceProvider.
    return newInstance(contextProvider.get(), preferenceHelperProvider.get());
  }

  public static ResourceProvider_Factory create(
      Provider<Context> contextProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new ResourceProvider_Factory(contextProvider, preferenceHelperProvider);
  }

  /**
   * This is the direct path for callers that already hold both dependencies.
   */
  public static ResourceProvider newInstance(Context context, PreferenceHelper preferenceHelper) {
    return new ResourceProvider(context, preferenceHelper);
  }
}
