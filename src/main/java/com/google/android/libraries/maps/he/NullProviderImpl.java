/*
 * Supplies a ProviderSource whose getProvider always returns null, so callers must cope with a
 * missing provider.
 */
package com.google.android.libraries.maps.he;

import com.google.android.libraries.maps.ih.Provider;

final class NullProviderImpl implements ProviderSource {
  public NullProviderImpl() {
  }

  @Override
  public final Provider getProvider() {
    return null;
  }
}
