/*
 * Applies a zzh update to the zzd snapshot in a shared zzg holder, recomputing and retrying
 * whenever another thread replaces the snapshot first.
 */
package com.google.android.libraries.maps.at;

import com.google.android.libraries.maps.jb.zzd;

import java.util.concurrent.atomic.AtomicReference;

final class zzf implements com.google.android.libraries.maps.ho.zzh<Boolean> {

  private final zzg zza;

  public zzf(zzg holder) {
    this.zza = holder;
  }

  // Retries until the snapshot is atomically replaced by its updated copy.
  @Override
  public final void zza(com.google.android.libraries.maps.ho.zzg<Boolean> observer) {
    zzg holder = this.zza;
    // zzh reads the observer's value on every call, so each retry uses the latest Boolean.
    zzh update = new zzh(observer);

    while(true) {
      zzd current = holder.zza.get();
      zzd updated = (zzd)update.zza(current);
      AtomicReference reference = holder.zza;

      boolean swapped;
      while(true) {
        if (reference.compareAndSet(current, updated)) {
          swapped = true;
          break;
        }

        // If the reference no longer holds current, the update is redone from the new snapshot so
        // a concurrent change is not overwritten.
        if (reference.get() != current) {
          swapped = false;
          break;
        }
      }

      if (swapped) {
        break;
      }
    }

  }
}
