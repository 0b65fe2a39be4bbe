/*
 * Host that keeps a stack of zzq entries, each pairing an activation host with a cache value from
 * the factory. Pushing returns a listener, either zzf or the lighter zzj depending on settings
 * flag zzo. Popping by listener removes entries down to that listener's host. Views hold their
 * listener in a tag, and attaching or detaching a view drives the listener's count.
 */
package com.google.android.libraries.maps.gj;

import android.view.View;

import com.google.android.libraries.maps.gh.zzai;
import com.google.android.libraries.maps.gh.zzao;
import com.google.android.libraries.maps.gh.zzq;
import com.google.android.libraries.maps.ij.zzau;
import com.google.android.libraries.maps.il.zzcv;
import com.google.android.libraries.maps.il.zzcy;
import com.google.android.libraries.maps.ml.zzbs;

import java.util.ArrayList;
import java.util.List;

public final class zzh implements com.google.android.libraries.maps.gd.zzg {
    private final zza zzf = new zza();
    private final com.google.android.libraries.maps.gd.zzf zza;
    private final com.google.android.libraries.maps.hj.zza zzb_4;
    private final zzd zzc;
    private final com.google.android.libraries.maps.nf.zza<zzbs> zzd;
    private final zzc zze_2;

    private final com.google.android.libraries.maps.gd.zzd zza(com.google.android.libraries.maps.gg.zza cache,
            zzao activationHost) {
        // With flag zzo off every push returns a zzj, though the entry is still pushed.
        if (!this.zzd.zza().zzo) {
            return new zzj(this, zza);
        }
        return new zzf(this, activationHost, cache, zza,
                zzb_4, zzc, zzd, zze_2);
    }

    @Override
    public final com.google.android.libraries.maps.gd.zzd zza(zzao activationHost) {
        // getClass() throws NullPointerException on a null host before anything is pushed.
        activationHost.getClass();

        com.google.android.libraries.maps.gg.zza cache = this.zza.zza(activationHost);
        zzq entry = new zzq(cache, activationHost);

        // The outer lock orders pushes against the multi-step pop in zza(listener), which also
        // runs under this lock.
        synchronized (this) {
            this.zzf.zza(entry);
        }

        return this.zza(cache, activationHost);
    }

    @Override
    public final com.google.android.libraries.maps.gh.zzn zza() {
        return null;
    }

    @Override
    public final void zza(View view) {
        com.google.android.libraries.maps.gd.zzd listener =
                (com.google.android.libraries.maps.gd.zzd) view.getTag(com.google.android.libraries.maps.gc.zzb.zza);
        // The previous listener, if any, is detached before the tag is cleared.
        if (listener != null) {
            listener.zzb();
        }
        view.setTag(com.google.android.libraries.maps.gc.zzb.zza, null);
    }

    @Override
    public final void zza(com.google.android.libraries.maps.gd.zzd listener, View view) {
        // The listener is attached before it is stored in the tag, so a later zza(View) detaches
        // it.
        listener.zza();
        view.setTag(com.google.android.libraries.maps.gc.zzb.zza, listener);
    }

    @Override
    public final boolean zza(com.google.android.libraries.maps.gd.zzd listener) {
        // Set only when an entry remains below the match; it is re-pushed after the lock is
        // released.
        zzao root = null;

        synchronized (this) {
            zza stack = this.zzf;

            zzao host = listener.zzc();
            com.google.android.libraries.maps.gh.zzn marker = null;

            // A null host or no matching entry returns false and leaves the stack unchanged.
            if (host != null) {
                ArrayList<com.google.android.libraries.maps.gh.zzn> list = new ArrayList<>();
                list.addAll(zzcv.zza(stack.zza));

                for (com.google.android.libraries.maps.gh.zzn entry : list) {
                    if (host.equals(entry.zzd())) {
                        marker = entry;
                        break;
                    }
                }
            }

            if (marker == null) {
                return false;
            }

            // Pop entries down to and including the matching one.
            do {
                // Emptying the stack without finding the marker returns false.
                if (stack.zzc()) {
                    return false;
                }
            } while (!marker.equals(stack.zza()));

            if (!stack.zzc()) {
                // Example: for a stack A, B, C with C on top and a listener whose host is B, C and
                // B are popped, then A is popped and re-pushed as a fresh entry with a new cache
                // value.
                root = stack.zza().zzd();
            }
        }

        // The entry below is popped as well and pushed again as a new entry.
        if (root != null) {
            // The listener this push returns is not kept.
            this.zza(root);
        }

        return true;
    }

    public zzh(com.google.android.libraries.maps.hj.zza tracker, zzd flusher,
               com.google.android.libraries.maps.nf.zza<zzbs> flags, zzc parents,
               com.google.android.libraries.maps.gd.zzf factory) {
        this.zza = factory;
        this.zzb_4 = tracker;
        this.zzc = flusher;
        this.zzd = flags;
        zzau.zza(this::zzd);
        this.zze_2 = parents;
    }

    @Override
    public final com.google.android.libraries.maps.gh.zzn zzb() {
        zza stack = this.zzf;
        synchronized (this) {
            // An empty stack yields null instead of the peek exception.
            return stack.zzc() ? null : stack.zzb();
        }
    }

    @Override
    public final List<com.google.android.libraries.maps.gh.zzn> zzc() {
        zzcy entries = new zzcy<>();

        zza stack = this.zzf;
        synchronized (this) {
            // The copy is taken under the lock, and the result list is built after it is released.
            entries.zza(zzcv.zza(stack.zza));
        }

        return entries.zza();
    }

    public final com.google.android.libraries.maps.gd.zzd zzd() {
        // With flag zzq off a zzj is returned and nothing is registered with the flusher.
        if (!zzd.zza().zzq) {
            return new zzj(this, zza);
        }

        zzai root = new zzai(com.google.android.libraries.maps.mf.zze.zza);
        com.google.android.libraries.maps.gg.zza cache = zza.zza(root);
        com.google.android.libraries.maps.gd.zzd listener = this.zza(cache, root);
        // Only this root listener is registered for periodic flushing here; zzf registers itself
        // again on its first attach.
        this.zzc.zza(listener);
        return listener;
    }
}
