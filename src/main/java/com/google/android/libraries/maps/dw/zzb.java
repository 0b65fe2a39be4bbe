/*
 * Resolves one object per numeric id on demand. Each instance pairs an owning zza with an id fixed
 * at construction, and zza() switches on that id to either delegate to an owner accessor or
 * assemble a new object from other bindings. Composite cases need other bindings as providers, so
 * they create further zzb instances over the same owner with other ids and store them in owner
 * fields, which later lookups reuse. The owner is the shared state, ids 0 to 53 are handled, and
 * any other id fails only when zza() is called.
 */
package com.google.android.libraries.maps.dw;

import android.content.Context;

import com.google.android.libraries.maps.eu.zzah;
import com.google.android.libraries.maps.request2.zzr;
import com.google.android.libraries.maps.cookie.zzf;
import com.google.android.libraries.maps.cookie.zzg;
import com.google.android.libraries.maps.cookie.zzl;
import com.google.android.libraries.maps.cookie.zzv;
import com.google.android.libraries.maps.cookie.zzw;
import com.google.android.libraries.maps.cookie.zzx;
import com.google.android.libraries.maps.fv.zzai;
import com.google.android.libraries.maps.fv.zzal;
import com.google.android.libraries.maps.fv.zzo;
import com.google.android.libraries.maps.gn.zzd;
import com.google.android.libraries.maps.ij.zzaa;
import com.google.android.libraries.maps.jj.zzaj;

import client.ContextClient;

import clientfactory.ContextClientFactory;

import java.util.concurrent.Executor;

/**
 * T is not checked: each branch casts its result to T unchecked, so a provider built with an id
 * that does not match the caller's T fails with ClassCastException where the caller uses the
 * value, not here.
 */
final class zzb<T> implements com.google.android.libraries.maps.nf.zza<T> {
    /**
     * Component every lookup reads from and writes cached providers back into, shared by all zzb
     * instances made over it.
     */
    private final zza zzb_4;
    /**
     * Selects the switch branch in zza(); the handled values are 0 to 53.
     */
    private final int zza_6;

    /**
     * The id is not validated here; an unknown id is detected only by the default branch once
     * zza() runs.
     */
    public zzb(zza owner2, int providerId2) {
        this.zzb_4 = owner2;
        this.zza_6 = providerId2;
    }

    /**
     * Every call re-runs its branch, so branches that use new build a fresh object each time; only
     * values kept in owner fields, such as the id-31 executor and the lazily made providers, are
     * shared across calls.
     */
    @Override // com.google.android.libraries.maps.nf.zza
    public final T zza() {
        switch (this.zza_6) {
            case 0: {
                zza owner = this.zzb_4;
                // Ids 0, 38 and 42 take the same two inputs, owner.zzZ() wrapped by mq.zzb.zza and
                // owner.zzU(), and differ only in the class they build.
                com.google.android.libraries.maps.mo.zza accountSupplier = com.google.android.libraries.maps.mq.zzb.zza(owner.zzZ());
                zzai config = owner.zzU();
                return (T) new com.google.android.libraries.maps.fm.zzc(accountSupplier, config);
            }
            case 1:
                return (T) this.zzb_4.zzap();
            case 2:
                return (T) this.zzb_4.zzay();
            case 3: {
                zza owner = this.zzb_4;
                // Each dependency follows one pattern: read the owner's cached provider, and if it
                // is null make a zzb for the dependency's id and store it, so the same provider
                // object is handed to all later builders. For example, with owner.zze_2 null this
                // creates new zzb(owner, 4), which later resolves through owner.zzad().
                com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.fi.zzj> providerFactory = owner.zze_2;
                if (providerFactory == null) {
                    providerFactory = new zzb<>(owner, 4);
                    owner.zze_2 = providerFactory;
                }
                com.google.android.libraries.maps.nf.zza<zzl> providerFactory2 = owner.zzf;
                if (providerFactory2 == null) {
                    providerFactory2 = new zzb<>(owner, 19);
                    owner.zzf = providerFactory2;
                }
                com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.fi.zza> providerFactory3 = owner.zzg_2;
                if (providerFactory3 == null) {
                    providerFactory3 = new zzb<>(owner, 20);
                    owner.zzg_2 = providerFactory3;
                }
                com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.fi.zze> providerFactory4 = owner.zzi_2;
                if (providerFactory4 == null) {
                    providerFactory4 = new zzb<>(owner, 21);
                    owner.zzi_2 = providerFactory4;
                }
                com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.fi.zzh> providerFactory5 = owner.zzj;
                if (providerFactory5 == null) {
                    providerFactory5 = new zzb<>(owner, 23);
                    owner.zzj = providerFactory5;
                }
                com.google.android.libraries.maps.nf.zza<zzx> providerFactory6 = owner.zzk;
                if (providerFactory6 == null) {
                    providerFactory6 = new zzb<>(owner, 24);
                    owner.zzk = providerFactory6;
                }
                com.google.android.libraries.maps.nf.zza<zzv> providerFactory7 = owner.zzl_3;
                if (providerFactory7 == null) {
                    providerFactory7 = new zzb<>(owner, 26);
                    owner.zzl_3 = providerFactory7;
                }
                com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.fi.zzn> providerFactory8 = owner.zzm;
                if (providerFactory8 == null) {
                    providerFactory8 = new zzb<>(owner, 27);
                    owner.zzm = providerFactory8;
                }
                com.google.android.libraries.maps.nf.zza<zzg> providerFactory9 = owner.zzn;
                if (providerFactory9 == null) {
                    providerFactory9 = new zzb<>(owner, 28);
                    owner.zzn = providerFactory9;
                }
                com.google.android.libraries.maps.nf.zza<zzf> providerFactory10 = owner.zzo_2;
                if (providerFactory10 == null) {
                    providerFactory10 = new zzb<>(owner, 29);
                    owner.zzo_2 = providerFactory10;
                }
                com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.hj.zza> providerFactory11 = owner.zzp_2;
                if (providerFactory11 == null) {
                    providerFactory11 = new zzb<>(owner, 30);
                    owner.zzp_2 = providerFactory11;
                }
                // owner.zzA is passed as found, with no lazy creation, so zzw receives whatever
                // the owner holds there, null included.
                com.google.android.libraries.maps.nf.zza<zzaa<zzd>> optionalProvider = owner.zzA;
                com.google.android.libraries.maps.nf.zza<Executor> providerFactory12 = owner.zzr;
                if (providerFactory12 == null) {
                    providerFactory12 = new zzb<>(owner, 31);
                    owner.zzr = providerFactory12;
                }
                // zzw takes its thirteen providers by position: ids 4, 19, 20, 21, 23, 24, 26, 27,
                // 28, 29 and 30, then owner.zzA, then id 31.
                return (T) new zzw(providerFactory, providerFactory2, providerFactory3, providerFactory4, providerFactory5, providerFactory6, providerFactory7, providerFactory8, providerFactory9, providerFactory10, providerFactory11, optionalProvider, providerFactory12);
            }
            case 4:
                return (T) this.zzb_4.zzad();
            case 5:
                return (T) this.zzb_4.zzac();
            case 6:
                return (T) this.zzb_4.zzW();
            case 7:
                return (T) this.zzb_4.zzM();
            case 8:
                return (T) this.zzb_4.zzT();
            case 9:
                return (T) this.zzb_4.zzJ();
            case 10:
                // Ids 10, 11, 14, 16, 25 and 53 each read a different accessor of owner.zzX() and
                // pass the value through mq.zze.zza together with a message for a null result.
                return (T) com.google.android.libraries.maps.mq.zze.zza(this.zzb_4.zzX().zzi(),
                        "Cannot return null from a non-@Nullable @Provides method");
            case 11:
                return (T) com.google.android.libraries.maps.mq.zze.zza(this.zzb_4.zzX().zzw(),
                        "Cannot return null from a non-@Nullable @Provides method");
            case 12:
                return (T) this.zzb_4.zzY();
            case 13:
                return (T) this.zzb_4.zzab();
            case 14:
                return (T) com.google.android.libraries.maps.mq.zze.zza(this.zzb_4.zzX().zzo(),
                        "Cannot return null from a non-@Nullable @Provides method");
            case 15:
                // A new es.zzk is made on every call; nothing is cached for id 15.
                return (T) new com.google.android.libraries.maps.es.zzk();
            case 16:
                return (T) com.google.android.libraries.maps.mq.zze.zza(this.zzb_4.zzX().zzg(),
                        "Cannot return null from a non-@Nullable @Provides method");
            case 17:
                return (T) this.zzb_4.zzat();
            case 18: {
                zza owner = this.zzb_4;
                zzm resourceBundle = owner.zza_6;
                return (T) com.google.android.libraries.maps.mq.zze.zza(owner.zzC().zze(),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
            case 19:
                return (T) this.zzb_4.zzae();
            case 20:
                return (T) this.zzb_4.zzaf();
            case 21: {
                zza owner = this.zzb_4;
                // Id 21 wraps the provider for id 22 rather than its value, so owner.zzV() is not
                // called while id 21 is being built; when owner.zzh is null on first use, a
                // zzb(owner, 22) is made and cached there.
                com.google.android.libraries.maps.nf.zza providerFactory13 = owner.zzh;
                if (providerFactory13 == null) {
                    providerFactory13 = new zzb<>(owner, 22);
                    owner.zzh = providerFactory13;
                }
                return (T) new com.google.android.libraries.maps.fi.zze(providerFactory13);
            }
            case 22:
                return (T) this.zzb_4.zzV();
            case 23:
                return (T) this.zzb_4.zzag();
            case 24: {
                zza owner = this.zzb_4;
                // Takes owner.zzaj() directly, the same value that id 46 returns.
                return (T) new zzx(owner.zzaj());
            }
            case 25:
                return (T) com.google.android.libraries.maps.mq.zze.zza(this.zzb_4.zzX().zzv(),
                        "Cannot return null from a non-@Nullable @Provides method");
            case 26:
                return (T) this.zzb_4.zzak();
            case 27:
                return (T) this.zzb_4.zzal();
            case 28:
                return (T) this.zzb_4.zzam();
            case 29:
                return (T) this.zzb_4.zzan();
            case 30:
                return (T) this.zzb_4.zzk();
            case 31: {
                zza owner = this.zzb_4;
                // The executor is kept in owner.zzq_2, so only the first id-31 lookup builds it
                // through zzo.zza, using LOCATION_FRESHNESS_WAITING_THREADPOOL, owner.zzao()
                // wrapped and owner.zzk(); every later lookup returns that same instance, and
                // without this field each lookup would create another executor.
                Executor executor = owner.zzq_2;
                if (executor == null) {
                    com.google.android.libraries.maps.mo.zza dispatchContext = com.google.android.libraries.maps.mq.zzb.zza(owner.zzao());
                    com.google.android.libraries.maps.hj.zza timeSource = owner.zzk();
                    executor = com.google.android.libraries.maps.mq.zze.zza(zzo.zza(dispatchContext,
                            zzal.LOCATION_FRESHNESS_WAITING_THREADPOOL, timeSource),
                            "Cannot return null from a non-@Nullable @Provides method");
                    owner.zzq_2 = executor;
                }
                return (T) executor;
            }
            case 32:
                return (T) this.zzb_4.zzU();
            case 33: {
                // this.zzb_4.zzb_4 is the owner's Context; the created client goes through
                // mq.zze.zza before zzr wraps it, and a new client and zzr are made per call.
                ContextClient client = com.google.android.libraries.maps.mq.zze.zza(ContextClientFactory.create(this.zzb_4.zzb_4),
                        "Cannot return null from a non-@Nullable @Provides method");
                return (T) new zzr(client);
            }
            case 34: {
                zza owner = this.zzb_4;
                Context context = owner.zzb_4;
                // owner.zzz and owner.zzB are wrapped as found, while the storage and cache
                // arguments use providers for ids 35 and 36, created lazily in the owner's zzs_2
                // and zzt fields.
                com.google.android.libraries.maps.mo.zza requestFactory = com.google.android.libraries.maps.mq.zzb.zza(owner.zzz);
                com.google.android.libraries.maps.mo.zza accountProvider = com.google.android.libraries.maps.mq.zzb.zza(owner.zzB);
                com.google.android.libraries.maps.nf.zza providerFactory14 = owner.zzs_2;
                if (providerFactory14 == null) {
                    providerFactory14 = new zzb<>(owner, 35);
                    owner.zzs_2 = providerFactory14;
                }
                com.google.android.libraries.maps.mo.zza storageProvider = com.google.android.libraries.maps.mq.zzb.zza(providerFactory14);
                com.google.android.libraries.maps.nf.zza providerFactory15 = owner.zzt;
                if (providerFactory15 == null) {
                    providerFactory15 = new zzb<>(owner, 36);
                    owner.zzt = providerFactory15;
                }
                com.google.android.libraries.maps.mo.zza cacheProvider = com.google.android.libraries.maps.mq.zzb.zza(providerFactory15);
                // The last argument is zzaa.zzc(null), built anew on each call and passed through
                // mq.zze.zza.
                zzaa emptyOptional = com.google.android.libraries.maps.mq.zze.zza(zzaa.zzc(null),
                        "Cannot return null from a non-@Nullable @Provides method");
                return (T) new com.google.android.libraries.maps.eu.zzai(context, requestFactory, accountProvider, storageProvider, cacheProvider, emptyOptional);
            }
            case 35:
                return (T) this.zzb_4.zzah();
            case 36:
                return (T) this.zzb_4.zzai();
            case 37:
                return (T) this.zzb_4.zzas();
            case 38: {
                zza owner = this.zzb_4;
                com.google.android.libraries.maps.mo.zza accountSupplier = com.google.android.libraries.maps.mq.zzb.zza(owner.zzZ());
                zzai config = owner.zzU();
                return (T) new com.google.android.libraries.maps.fm.zzi(accountSupplier, config);
            }
            case 39:
                return (T) this.zzb_4.zzaa();
            case 40: {
                zza owner = this.zzb_4;
                Context context = owner.zzb_4;
                // Id 40 reads owner.zzy_2 and owner.zzd_3 straight from their fields, so zzah gets
                // their values at lookup time, and owner.zzt() and owner.zzk() are called again on
                // each lookup.
                com.google.android.libraries.maps.mo.zza primaryStore = com.google.android.libraries.maps.mq.zzb.zza(owner.zzaq());
                com.google.android.libraries.maps.mo.zza secondaryStore = com.google.android.libraries.maps.mq.zzb.zza(owner.zzar());
                com.google.android.libraries.maps.mo.zza requestExecutor = com.google.android.libraries.maps.mq.zzb.zza(owner.zzy_2);
                zzaj sessionProvider = owner.zzt();
                com.google.android.libraries.maps.fo.zze preferenceStore = owner.zzd_3;
                com.google.android.libraries.maps.hj.zza timeSource = owner.zzk();
                return (T) new zzah(context, primaryStore, secondaryStore, requestExecutor, sessionProvider, preferenceStore, timeSource);
            }
            case 41: {
                zza owner = this.zzb_4;
                com.google.android.libraries.maps.nf.zza providerFactory16 = owner.zzu;
                if (providerFactory16 == null) {
                    providerFactory16 = new zzb<>(owner, 42);
                    owner.zzu = providerFactory16;
                }
                // Settings come from the id-42 provider cached in owner.zzu; creating that
                // provider does not itself build an fm.zzg, because its zza() is not called here.
                com.google.android.libraries.maps.mo.zza settingsProvider = com.google.android.libraries.maps.mq.zzb.zza(providerFactory16);
                zzaj sessionProvider2 = owner.zzt();
                com.google.android.libraries.maps.mo.zza requestFactory = com.google.android.libraries.maps.mq.zzb.zza(owner.zzz);
                com.google.android.libraries.maps.mo.zza requestExecutor = com.google.android.libraries.maps.mq.zzb.zza(owner.zzy_2);
                return (T) new com.google.android.libraries.maps.ax.zzc(settingsProvider, sessionProvider2, requestFactory, requestExecutor);
            }
            case 42: {
                zza owner = this.zzb_4;
                com.google.android.libraries.maps.mo.zza accountSupplier = com.google.android.libraries.maps.mq.zzb.zza(owner.zzZ());
                zzai config = owner.zzU();
                return (T) new com.google.android.libraries.maps.fm.zzg(accountSupplier, config);
            }
            case 43:
                return (T) this.zzb_4.zzP();
            case 44:
                return (T) this.zzb_4.zzQ();
            case 45:
                return (T) this.zzb_4.zzX();
            case 46:
                return (T) this.zzb_4.zzaj();
            case 47:
                // Ids 47 and 48 allocate a fresh fc.zzb or fc.zzd on every call and pass it
                // through mq.zze.zza.
                return (T) com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.fc.zzb(),
                        "Cannot return null from a non-@Nullable @Provides method");
            case 48:
                return (T) com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.fc.zzd(),
                        "Cannot return null from a non-@Nullable @Provides method");
            case 49: {
                zza owner = this.zzb_4;
                com.google.android.libraries.maps.nf.zza providerFactory17 = owner.zzv;
                if (providerFactory17 == null) {
                    providerFactory17 = new zzb<>(owner, 50);
                    owner.zzv = providerFactory17;
                }
                // Providers for ids 50 and 51 are wrapped by mq.zzb.zza, but the id-52 provider
                // goes to fb.zzd unwrapped, and owner.zzc_3 is passed as its current value.
                com.google.android.libraries.maps.mo.zza viewProvider = com.google.android.libraries.maps.mq.zzb.zza(providerFactory17);
                com.google.android.libraries.maps.nf.zza providerFactory18 = owner.zzw;
                if (providerFactory18 == null) {
                    providerFactory18 = new zzb<>(owner, 51);
                    owner.zzw = providerFactory18;
                }
                com.google.android.libraries.maps.mo.zza viewEvents = com.google.android.libraries.maps.mq.zzb.zza(providerFactory18);
                com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.kt.zzf> providerFactory19 = owner.zzx;
                if (providerFactory19 == null) {
                    providerFactory19 = new zzb<>(owner, 52);
                    owner.zzx = providerFactory19;
                }
                com.google.android.libraries.maps.gn.zza cacheStorage = owner.zzc_3;
                return (T) new com.google.android.libraries.maps.fb.zzd(viewProvider, viewEvents, providerFactory19, cacheStorage);
            }
            case 50:
                // Id 50 calls a static method of zza, so it does not read the owner instance at
                // all.
                return (T) zza.zzau();
            case 51:
                return (T) this.zzb_4.zzav();
            case 52:
                return (T) this.zzb_4.zzL();
            case 53:
                return (T) com.google.android.libraries.maps.mq.zze.zza(this.zzb_4.zzX().zzu(),
                        "Cannot return null from a non-@Nullable @Provides method");
            default:
                // An id outside 0 to 53 throws AssertionError carrying that id, at lookup time
                // rather than at construction.
                throw new AssertionError(this.zza_6);
        }
    }
}
