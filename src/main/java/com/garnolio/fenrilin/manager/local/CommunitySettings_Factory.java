/*
 * Supplies CommunitySettings, building a new instance from the current PreferenceHelper on every
 * get().
 */
package com.garnolio.fenrilin.manager.local;

import javax.inject.Provider;

public final class CommunitySettings_Factory implements Provider {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public CommunitySettings_Factory(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public CommunitySettings get() {
    return newInstance(preferenceHelperProvider.get());
  }

  public static CommunitySettings_Factory create(Provider<PreferenceHelper> preferenceHelperProvider) {
    return new CommunitySettings_Factory(preferenceHelperProvider);
  }

  /**
   * Lets callers construct directly from a PreferenceHelper without going through a Provider.
   */
  public static CommunitySettings newInstance(PreferenceHelper preferenceHelper) {
    return new CommunitySettings(preferenceHelper);
  }
}
