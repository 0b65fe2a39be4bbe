/*
 * Builds FinancialBlockSettings objects on demand: each get call asks the stored PreferenceHelper
 * provider for a helper and passes it straight to the FinancialBlockSettings constructor.
 */
package com.garnolio.fenrilin.manager.local;

import javax.inject.Provider;

public final class FinancialBlockSettings_Factory implements Provider<FinancialBlockSettings> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public FinancialBlockSettings_Factory(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public FinancialBlockSettings get() {
    // Nothing is cached here, so every call yields a new instance, whatever the supplied provider
    // returns.
    return newInstance(preferenceHelperProvider.get());
  }

  public static FinancialBlockSettings_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new FinancialBlockSettings_Factory(preferenceHelperProvider);
  }

  public static FinancialBlockSettings newInstance(PreferenceHelper preferenceHelper) {
    return new FinancialBlockSettings(preferenceHelper);
  }
}
