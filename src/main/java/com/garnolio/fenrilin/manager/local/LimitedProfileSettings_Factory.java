/*
 * Builds LimitedProfileSettings objects on demand: each get call takes a PreferenceHelper from the
 * provider given at construction and passes it to the LimitedProfileSettings constructor.
 */
package com.garnolio.fenrilin.manager.local;

import javax.inject.Provider;

public final class LimitedProfileSettings_Factory implements Provider<LimitedProfileSettings> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public LimitedProfileSettings_Factory(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public LimitedProfileSettings get() {
    // A new instance is made per call, so its preference snapshot reflects the values stored at
    // that moment.
    return newInstance(preferenceHelperProvider.get());
  }

  public static LimitedProfileSettings_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new LimitedProfileSettings_Factory(preferenceHelperProvider);
  }

  public static LimitedProfileSettings newInstance(PreferenceHelper preferenceHelper) {
    return new LimitedProfileSettings(preferenceHelper);
  }
}
