/*
 * Builds PreferenceHelper objects on demand: each get call takes a PreferenceUtils from the stored
 * provider and hands it to the PreferenceHelper constructor.
 */
package com.garnolio.fenrilin.manager.local;

import javax.inject.Provider;

public final class PreferenceHelper_Factory implements Provider<PreferenceHelper> {
  private final Provider<PreferenceUtils> preferenceUtilsProvider;

  public PreferenceHelper_Factory(Provider<PreferenceUtils> preferenceUtilsProvider) {
    this.preferenceUtilsProvider = preferenceUtilsProvider;
  }

  @Override
  public PreferenceHelper get() {
    // Nothing is cached here, so every call yields a new helper.
    return newInstance(preferenceUtilsProvider.get());
  }

  public static PreferenceHelper_Factory create(
      Provider<PreferenceUtils> preferenceUtilsProvider) {
    return new PreferenceHelper_Factory(preferenceUtilsProvider);
  }

  public static PreferenceHelper newInstance(PreferenceUtils preferenceUtils) {
    return new PreferenceHelper(preferenceUtils);
  }
}
