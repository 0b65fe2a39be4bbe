/*
 * Supplies a Preferences DataStore. get() fetches the Context from its provider and passes it to
 * the static method, which hands creation to PreferenceDataStoreFactory.
 */
package com.garnolio.fenrilin.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import javax.inject.Provider;

public final class StorageModule_ProvideDataStoreFactory implements Provider {
  private final Provider<Context> contextProvider;

  public StorageModule_ProvideDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return provideDataStore(contextProvider.get());
  }

  public static DataStore<Preferences> provideDataStore(Context context) {
    // Each call creates a new DataStore, with DataStoreFile built from the context passed as the
    // file-producing argument.
    return androidx.datastore.preferences.core.PreferenceDataStoreFactory.INSTANCE.create(new DataStoreFile(context));
  }
}
