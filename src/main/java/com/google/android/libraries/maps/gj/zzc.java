/*
 * Keeps a set of int ids in an open-addressing table with linear probing, where a zero slot means
 * empty. The synchronized bulk insert first grows and rehashes the table if the combined count
 * would reach 75% load, then probes each new id in. The table length stays a power of two, so
 * masking the probe index wraps it around.
 */
package com.google.android.libraries.maps.gj;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An open-addressing hash set of non-zero integers; a zero slot marks an empty entry.
 */
public final class zzc implements com.google.android.libraries.maps.et.zzg {
    /**
     * The length must stay a power of two, because the probe loop wraps by masking with length -
     * 1; it starts at 128 and growth keeps it a power of two.
     */
    public int[] zza = new int[128];
    public int zzb = 0;
    public final AtomicBoolean zzc_3 = new AtomicBoolean(false);

    public final void zza() {
        // zzf calls this at the start of each non-empty flush.
        this.zzc_3.set(true);
    }

    private final void zza(int id) {
        int mask = this.zza.length - 1;
        int i = com.google.android.libraries.maps.na.zzc.zza(id);
        // The loop ends because the bulk insert grows the table first, so an empty slot always
        // remains. A matching id returns without counting, so duplicates are stored once.
        while (true) {
            // Wrap around the hash table array.
            i &= mask;

            int[] slots = this.zza;
            int current = slots[i];
            if (current == id) {
                return;
            }

            if (current == 0) {
                slots[i] = id;
                this.zzb++;
                return;
            }
            i++;
        }
    }

    @Override
    public final synchronized void zza(com.google.android.libraries.maps.jh.zze ids) {
        int n = ids.zzb - 0 + this.zzb;
        int[] oldSlots = this.zza;
        // Example: length 128, 90 stored and 10 incoming gives n = 100, and 400 >= 384, so the
        // table grows.
        if (n * 4 >= oldSlots.length * 3) {
            // Grow if 75% loaded.
            n--;
            // For n = 100, n - 1 = 99 has 25 leading zeros, giving 2 << 7 = 256, which is twice
            // the smallest power of two at or above n.
            this.zza = new int[2 << 32 - Integer.numberOfLeadingZeros(n)];
            this.zzb = 0;

            // Old ids are reinserted through the private probe, which reads the new array, and zzb
            // is rebuilt from zero as they land.
            for (int id : oldSlots) {
                if (id != 0) {
                    zza(id);
                }
            }
        }

        for (int i = 0; i < ids.zzb - 0; i++) {
            zza(ids.zza(i));
        }
    }
}
