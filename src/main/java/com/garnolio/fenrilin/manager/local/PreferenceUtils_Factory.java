/*
 * Creates PreferenceUtils objects from three providers: two SharedPreferences stores, one
 * encrypted and one for language, plus an Android Context. Each get call fetches one value from
 * every provider and passes them to the constructor in that order.
 */
package com.garnolio.fenrilin.manager.local;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

public final class PreferenceUtils_Factory implements Provider<PreferenceUtils> {
  /**
   * The two store providers share a type, so swapping them in the constructor or in create still
   * compiles but hands each store to the wrong parameter.
   */
  private final Provider<SharedPreferences> encryptedSharedPreferenceProvider;

  private final Provider<SharedPreferences> languageSharedPreferenceProvider;

  private final Provider<Context> contextProvider;

  public PreferenceUtils_Factory(
      Provider<SharedPreferences> encryptedSharedPreferenceProvider,
      Provider<SharedPreferences> languageSharedPreferenceProvider,
      Provider<Context> contextProvider) {
    this.encryptedSharedPreferenceProvider = encryptedSharedPreferenceProvider;
    this.languageSharedPreferenceProvider = languageSharedPreferenceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceUtils get() {
    // The providers are asked in argument order: the encrypted store first, then the language
    // store, then the context.
    return newInstance(encryptedSharedPreferenceProvider.get(), languageSharedPreferenceProvider.get(), contextProvider.get());
  }

  public static PreferenceUtils_Factory create(
      Provider<SharedPreferences> encryptedSharedPreferenceProvider,
      Provider<SharedPreferences> languageSharedPreferenceProvider,
      Provider<Context> contextProvider) {
    return new PreferenceUtils_Factory(encryptedSharedPreferenceProvider, languageSharedPreferenceProvider, contextProvider);
  }

  public static PreferenceUtils newInstance(SharedPreferences encryptedSharedPreference,
      SharedPreferences languageSharedPreference, Context context) {
    return new PreferenceUtils(encryptedSharedPreference, languageSharedPreference, context);
  }
}
