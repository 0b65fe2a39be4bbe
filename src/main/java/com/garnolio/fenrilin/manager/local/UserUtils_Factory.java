/*
 * Creates UserUtils objects: each get call takes a PreferenceHelper from the provider given at
 * construction and passes it to the UserUtils constructor.
 */
package com.garnolio.fenrilin.manager.local;

import javax.inject.Provider;

public final class UserUtils_Factory implements Provider<UserUtils> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public UserUtils_Factory(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public UserUtils get() {
    return newInstance(preferenceHelperProvider.get());
  }

  public static UserUtils_Factory create(Provider<PreferenceHelper> preferenceHelperProvider) {
    return new UserUtils_Factory(preferenceHelperProvider);
  }

  /**
   * This static route is for callers that already hold a PreferenceHelper, skipping the provider.
   */
  public static UserUtils newInstance(PreferenceHelper preferenceHelper) {
    return new UserUtils(preferenceHelper);
  }
}
