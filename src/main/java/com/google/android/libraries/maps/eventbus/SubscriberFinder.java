package com.google.android.libraries.maps.eventbus;

import com.google.android.libraries.maps.annotation.Produce;
import com.google.android.libraries.maps.il.zzdv;
import com.google.android.libraries.maps.il.zzdw;
import com.google.android.libraries.maps.ji.zzr;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Caches, for each class, the types that the class stands for and which of those types are
 * annotated with {@link Produce}.
 *
 * <p>SubscriberFinder assumes that a class always stands for the same types, so the results are
 * cached.
 */
public final class SubscriberFinder {
  private static final Map<Class<?>, SubscriberInfo> cache = new HashMap<>();

  /**
   * Finds the types of {@code listener}. They are computed by reflection on first use and taken
   * from the cache afterwards.
   *
   * @return A SubscriberInfo holding all the types of {@code listener} and those among them that
   * are produced.
   */
  public static SubscriberInfo findSubscribers(Class<? extends Object> listener) {
    // Lookup and insertion share the cache lock, so a class is resolved by reflection at most once
    // even when several threads post it together.
    synchronized (cache) {
      SubscriberInfo result = cache.get(listener);
      if (result != null) {
        return result;
      }
      com.google.android.libraries.maps.ji.zzj token = new com.google.android.libraries.maps.ji.zzj<>(listener);
      zzr type = new zzr(token);
      // The resulting set is the type hierarchy of listener, including the class itself, so a post
      // reaches handlers of any supertype or interface.
      Set eventTypes = zzdw.zza(com.google.android.libraries.maps.ji.zzi.zzb.zza(type.zza.zzc()));

      zzdv builder = new zzdv<>();
      for (Class<?> r : (Set<Class<?>>) eventTypes) {
        // Only types carrying Produce directly count; the annotation is read per type in the
        // hierarchy rather than inherited from the listener class.
        if (r.getAnnotation(Produce.class) != null) {
          builder.zzc(r);
        }
      }
      result = new SubscriberInfo(eventTypes, builder.zza());
      cache.put(listener, result);
      return result;
    }
  }
}
