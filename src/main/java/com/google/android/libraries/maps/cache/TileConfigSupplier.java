/*
 * Supplies TileConfig.lowMemoryThreshold, read from the provider on each zza call; TrimCallbacks
 * passes it as the ratio for the four non-running trim levels.
 */
package com.google.android.libraries.maps.cache;

import com.google.android.libraries.maps.config.TileConfig;
import com.google.android.libraries.maps.ij.zzar;
import com.google.android.libraries.maps.provider.Provider2;

final class TileConfigSupplier implements zzar {
    private final Provider2 provider;

    @Override
    public final Object zza() {
        return ((TileConfig) provider.get()).lowMemoryThreshold;
    }

    public TileConfigSupplier(Provider2 provider) {
        this.provider = provider;
    }
}
