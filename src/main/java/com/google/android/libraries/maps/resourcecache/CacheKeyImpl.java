/*
 * Caches the key's hash code and string form so each is computed once and then reused. Both caches
 * are filled lazily under the instance lock, and equality is delegated to the base class.
 */
package com.google.android.libraries.maps.resourcecache;

import com.google.android.apps.gmm.map.api.model.Region;
import com.google.android.libraries.maps.config.Options;
import com.google.android.libraries.maps.core.DataSource;
import com.google.android.libraries.maps.core.RequestCallback;

/**
 * This class is internal and not to be visible outside this package.
 */
final class CacheKeyImpl extends CacheKeyBase {
  private transient volatile int cachedHash;
  private transient volatile boolean hashComputed;
  private transient volatile String cachedString;

  public CacheKeyImpl(Region region,
                      DataSource source, Options options, RequestCallback callback, Integer priority) {
    super(region, source, options, callback, priority);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof CacheKeyImpl)) {
      return false;
    }
    // Unequal hashes cannot belong to equal keys, so this rejects most mismatches cheaply. It only
    // holds while the base class's hashCode agrees with its equals.
    if (hashCode() != obj.hashCode()) {
      return false;
    }
    return super.equals(obj);
  }

  @Override
  public final int hashCode() {
    // A separate flag is kept because a computed hash of zero is valid and cannot mark the value
    // as missing. Double-checked locking on volatile fields ensures the hash is computed once.
    if (!hashComputed) {
      synchronized (this) {
        if (!hashComputed) {
          cachedHash = super.hashCode();
          // Set after cachedHash so another thread never sees the flag before the hash is stored.
          hashComputed = true;
        }
      }
    }
    return cachedHash;
  }

  @Override
  public final String toString() {
    if (cachedString == null) {
      synchronized (this) {
        if (cachedString == null) {
          cachedString = super.toString();
          // A null result would leave the cache empty and recompute on every call, so it is
          // rejected instead.
          if (cachedString == null) {
            throw new NullPointerException("toString() cannot return null");
          }
        }
      }
    }
    return cachedString;
  }
}
