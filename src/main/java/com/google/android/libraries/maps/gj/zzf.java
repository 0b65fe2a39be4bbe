/*
 * Reference-counted listener that batches pending keys and turns them into a request for the
 * tracker. The first zza() registers its zzd callback with the tracker and joins the zzd flush
 * queue. The last zzb() unregisters it and removes it from the queue. Each non-empty flush builds
 * a gi.zzi request under the zzi lock from the pending keys, the origin's time, the clock, the
 * construction time, flags, an optional message and an id, then clears the keys. After that it
 * refreshes zzj from the cache and hands the request to the tracker.
 */
package com.google.android.libraries.maps.gj;

import com.google.android.libraries.maps.fv.zzal;
import com.google.android.libraries.maps.gd.zzi;
import com.google.android.libraries.maps.gh.zzao;
import com.google.android.libraries.maps.gh.zzp;
import com.google.android.libraries.maps.gh.zzt;
import com.google.android.libraries.maps.ij.zzaa;
import com.google.android.libraries.maps.il.zzcv;
import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.ml.zzbs;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;

final class zzf extends zze {
    private final com.google.android.libraries.maps.gd.zzf zzb_4;
    private final com.google.android.libraries.maps.nf.zza<zzbs> zzd_3;
    /**
     * Pending keys for the next flush. Each read and the clear happen under this map's own lock.
     */
    private final LinkedHashMap<zzb, zzt> zzi = new LinkedHashMap<>();
    private final zzao zzf;
    private final com.google.android.libraries.maps.gg.zza zzg;
    private final zzt zzn;
    /**
     * The clock's zze() value taken once at construction and sent as the start time of every
     * request.
     */
    private final long zzh;
    private final com.google.android.libraries.maps.hj.zza zzc;
    private final zzi zzl;
    private final zzd zze;
    private final zzc zzm;
    /**
     * Attach count; registration happens only on 0 to 1 and teardown only on 1 to 0.
     */
    private int zzk;
    private com.google.android.libraries.maps.jb.zzg zzo;
    /**
     * Replaced after every flush with a fresh cache value for the tracker's current state; zze()
     * and the request id both read its zza_6.
     */
    private com.google.android.libraries.maps.gg.zza zzj;

    public zzf(com.google.android.libraries.maps.gd.zzg host, zzao origin,
               com.google.android.libraries.maps.gg.zza cache,
               com.google.android.libraries.maps.gd.zzf tracker, com.google.android.libraries.maps.hj.zza clock,
               zzd scheduler, com.google.android.libraries.maps.nf.zza<zzbs> flags, zzc idSet) {
        super(host);
        this.zzf = origin;
        this.zzg = cache;
        this.zzh = clock.zze();
        this.zzb_4 = tracker;
        this.zzc = clock;
        this.zzd_3 = flags;
        this.zzj =
                cache.zza(
                        tracker.zza(com.google.android.libraries.maps.ge.zza.I_AM_THE_FRAMEWORK));
        // The same method reference object is used to register and unregister, so the tracker sees
        // one identity for both calls.
        this.zzl = this::zzd;
        this.zze = scheduler;
        this.zzm = idSet;
        zzaa current = zzaa.zzb(this.zzj);
        zzaa root = zzaa.zzb(new com.google.android.libraries.maps.gh.zzh());
        this.zzn =
                new com.google.android.libraries.maps.gh.zzi(
                    current,
                    root,
                        com.google.android.libraries.maps.ij.zzb.zza);
        this.zzo = null;
    }

    private final boolean zze() {
        return !zzn.zza(this.zzj.zza_6);
    }

    @Override
    public final void zza() {
        // zzk is a plain int, so attach and detach both pass through this UI-thread call before
        // touching it.
        zzal.UI_THREAD.zza(true);
        ++this.zzk;
        // Example: two attaches and one detach leave zzk at 1, so the callback stays registered
        // and the listener stays queued.
        if (this.zzk == 1) {
            this.zzb_4.zza(this.zzl);
            this.zze.zza(this);
        }
    }

    @Override
    public final void zzb() {
        zzal.UI_THREAD.zza(true);
        --this.zzk;
        if (this.zzk == 0) {
            this.zzb_4.zzb(this.zzl);
            // Scans the flush queue for the first weak reference whose referent equals this and
            // removes only that one; if none is found the method just returns.
            Iterator<WeakReference<com.google.android.libraries.maps.gd.zzd>> i = zze.zza.iterator();

            com.google.android.libraries.maps.gd.zzd listener;
            do {
                if (!i.hasNext()) {
                    return;
                }

                WeakReference<com.google.android.libraries.maps.gd.zzd> ref = i.next();
                listener = ref.get();
            } while (!this.equals(listener));

            i.remove();
        }
    }

    @Override
    public final zzao zzc() {
        return this.zzf;
    }

    @Override
    public final void zzd() {
        synchronized (this.zzi) {
            // An empty batch returns early, so no request is built, zzo is not created and the id
            // set is not marked.
            if (this.zzi.isEmpty()) {
                return;
            }
        }

        // zzo is built lazily on the first non-empty flush and reused for later ones.
        if (this.zzo == null) {
            this.zzo =
                   com.google.android.libraries.maps.gc.zzd.zza(this.zza_6.zza(), this.zzg);
        }

        this.zzm.zza();

        com.google.android.libraries.maps.gi.zzi requestInfo;
        // Reading the keys, building the request and clearing the map all happen under one lock,
        // so keys added meanwhile wait for the next flush.
        synchronized (this.zzi) {
            zzcv parent = zzcv.zza(this.zzi.keySet());
            zzaa activationTime = zzaa.zzc(this.zzf.zzb());
            com.google.android.libraries.maps.hj.zza clock = this.zzc;
            long startTime = this.zzh;
            com.google.android.libraries.maps.nf.zza<zzbs> flags = this.zzd_3;
            boolean attachMessage = flags.zza().zzr;

            // Settings flag zzr decides whether zzo is attached or an empty optional is passed.
            zzaa message = attachMessage
                    ? zzaa.zzb(this.zzo) :
                    com.google.android.libraries.maps.ij.zzb.zza;

            requestInfo =
                    new com.google.android.libraries.maps.gi.zzi(
                    parent,
                    activationTime,
                    clock,
                    startTime,
                    flags,
                    message,
                    this.zze());
            // The cache string is passed only when non-empty.
            if (!this.zzj.zza_6.isEmpty()) {
                requestInfo.zza(this.zzj.zza_6);
            }

            com.google.android.libraries.maps.jd.zzb.zza idBuilder =
                    com.google.android.libraries.maps.gg.zzb.zzb(this.zzj.zza_6);
            // Bit 2 marks whether zzc is present; 0 is used otherwise.
            int id = ((Long) (idBuilder != null && (idBuilder.zza_5 & 2) != 0
                    ? zzaa.zzb(Long.valueOf(idBuilder.zzc))
                    : com.google.android.libraries.maps.ij.zzb.zza).zza(Long.valueOf(0L))).intValue();
            // Example: with zza_5 = 3 the masked bit is set and zzc's low 32 bits become the id;
            // with zza_5 = 1 or a null builder the id is 0.
            requestInfo.zza(id);
            zzac msg = requestInfo.zzc();

            zzp messageWrap = new zzp(msg);

            com.google.android.libraries.maps.gg.zza cacheVal;
            // The zzn-derived value is used only when both zze() holds and settings flag zzt is
            // on; otherwise the fixed cache zzg is used.
            if (this.zze() && this.zzd_3.zza().zzt) {
                cacheVal = (com.google.android.libraries.maps.gg.zza) this.zzn.zza().zzb();
            } else {
                cacheVal = this.zzg;
            }

            String cache = cacheVal.zza_6;
            if (cache != null) {
                zzau.zza builder = messageWrap.zza;
                // When zzc_3 is set, zzb() runs and the flag is cleared before the built object is
                // changed, so that step runs at most once per builder.
                if (builder.zzc_3) {
                    builder.zzb();
                    builder.zzc_3 = false;
                }

                zzac built = (zzac) builder.zzb_4;
                // Sets bit 2 of zza together with zzc, the same presence-bit pattern the id code
                // checks.
                built.zza |= 2;
                built.zzc = cache;
            }

            zzac obj = (zzac) messageWrap.zza.zze();
            requestInfo.zza(obj);

            this.zzi.clear();
        }

        // Refreshed after the lock is released, so the next batch starts from the tracker's
        // current state.
        this.zzj =
                this.zzg.zza(
                        this.zzb_4.zza(com.google.android.libraries.maps.ge.zza.I_AM_THE_FRAMEWORK));
        this.zzb_4.zza(requestInfo);
    }
}
