/*
 * Supplies Config.criticalRatio, fetching the Config from the provider on each zza call;
 * CacheManager exposes it as criticalThreshold.
 */
package com.google.android.libraries.maps.cache;

import com.google.android.libraries.maps.config.Config;
import com.google.android.libraries.maps.ij.zzar;
import com.google.android.libraries.maps.provider.Provider2;

final class ConfigRatioSupplier implements zzar {
  private final Provider2 provider;

  @Override
  public final Object zza() {
    return ((Config) provider.get()).criticalRatio;
  }

  public ConfigRatioSupplier(Provider2 provider) {
    this.provider = provider;
  }
}
