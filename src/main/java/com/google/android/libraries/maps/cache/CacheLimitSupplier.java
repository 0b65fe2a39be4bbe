/*
 * Supplies Config.trimRatio, fetching the Config from the provider on each zza call, so the value
 * follows whatever the provider returns at that time.
 */
package com.google.android.libraries.maps.cache;

import com.google.android.libraries.maps.config.Config;
import com.google.android.libraries.maps.ij.zzar;
import com.google.android.libraries.maps.provider.Provider2;

final class CacheLimitSupplier implements zzar {
    private final Provider2 provider;

    @Override
    public final Object zza() {
        return ((Config) provider.get()).trimRatio;
    }

    public CacheLimitSupplier(Provider2 provider) {
        this.provider = provider;
    }
}
