/*
 * Defines a cache key built from a region, data source, options, callback and priority, exposed
 * through abstract getters. Callers build keys only through the static factory, which returns the
 * package-private implementation.
 */
package com.google.android.libraries.maps.resourcecache;

import com.google.android.apps.gmm.map.api.model.Region;
import com.google.android.libraries.maps.config.Options;
import com.google.android.libraries.maps.core.DataSource;
import com.google.android.libraries.maps.core.RequestCallback;

public abstract class CacheKey {
  public static CacheKey create(Region region,
                                DataSource source, RequestCallback callback, Options options, Integer priority) {
    // The implementation's constructor takes options before callback, unlike this factory's
    // parameter order, so the arguments are swapped here on purpose.
    return new CacheKeyImpl(region, source, options, callback, priority);
  }

  public abstract Region getRegion();

  public abstract DataSource getSource();

  public abstract Options getOptions();

  public abstract RequestCallback getCallback();

  public abstract Integer getPriority();
}
