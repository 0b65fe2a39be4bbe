/*
 * Holds two lookup tables, built once at class load, that each give a tile type one entry, and
 * passes the chosen entries to the storage object's zza methods to resolve them. The two overloads
 * that take a type read the tables, and the third uses fixed entries from zzm. The first and third
 * overloads both hand off to one private worker that resolves the zzx entry first and the zzy
 * entry second, then reads params.zzy. Every public path checks its entries with getClass() before
 * it touches the storage, so a null entry fails before any resolution starts.
 */
package com.google.android.libraries.maps.cg;

import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.libraries.maps.ey.zzf;
import com.google.android.libraries.maps.gm.zze;
import com.google.android.libraries.maps.gm.zzh;
import com.google.android.libraries.maps.go.zzaa;
import com.google.android.libraries.maps.go.zzam;
import com.google.android.libraries.maps.go.zzm;
import com.google.android.libraries.maps.go.zzx;
import com.google.android.libraries.maps.go.zzy;
import com.google.android.libraries.maps.il.zzdd;
import com.google.android.libraries.maps.il.zzdf;
import com.google.android.libraries.maps.lv.zzcd;

/**
 * Maps each tile type to a pair of table entries and resolves them through a given source.
 */
public final class zza {

    /**
     * First table, giving each tile type its zzx entry; the same types appear as keys in zzb, so a
     * type found here is also found in the second lookup.
     */
    private static final zzdd<zzak, zzx> zza = new zzdf<zzak, zzx>()
        .zza(zzak.zza, zzm.zzk)
        .zza(zzak.zzv, zzm.zzm)
        .zza(zzak.zzb_4, zzm.zzA)
        .zza(zzak.zzc, zzm.zzF)
        .zza(zzak.zzd, zzm.zzG)
        .zza(zzak.zze, zzm.zzI)
        .zza(zzak.zzf_2, zzm.zzH)
        .zza(zzak.zzg, zzm.zzz)
        .zza(zzak.zzh, zzm.zzl)
        .zza(zzak.zzi, zzm.zzJ)
        .zza(zzak.zzj, zzm.zzs)
        .zza(zzak.zzk, zzm.zzr)
        .zza(zzak.zzl, zzm.zzt_2)
        .zza(zzak.zzm, zzm.zzv)
        .zza(zzak.zzn, zzm.zzj)
        .zza(zzak.zzo, zzm.zzw)
        .zza(zzak.zzp, zzm.zzB)
        .zza(zzak.zzq, zzm.zzy)
        .zza(zzak.zzr, zzm.zzn)
        .zza(zzak.zzs, zzm.zzo)
        .zza(zzak.zzt, zzm.zzq)
        .zza(zzak.zzu_2, zzm.zzp)
        .zza(zzak.zzw, zzm.zzu)
        .zza(zzak.zzy, zzm.zzC)
        .zza(zzak.zzz, zzm.zzD)
        .zza(zzak.zzx_2, zzm.zzE)
        .zza(zzak.zzA, zzm.zzK)
            .zza();

    private static final zzdd<zzak, zzy> zzb = new zzdf<zzak, zzy>()
        .zza(zzak.zza, zzm.zzM)
        .zza(zzak.zzv, zzm.zzO)
        .zza(zzak.zzb_4, zzm.zzac)
        .zza(zzak.zzc, zzm.zzah)
        .zza(zzak.zzd, zzm.zzai)
        .zza(zzak.zze, zzm.zzak)
        .zza(zzak.zzf_2, zzm.zzaj)
        .zza(zzak.zzg, zzm.zzab)
        .zza(zzak.zzh, zzm.zzN)
        .zza(zzak.zzj, zzm.zzU)
        .zza(zzak.zzi, zzm.zzal)
        .zza(zzak.zzk, zzm.zzT)
        .zza(zzak.zzl, zzm.zzV)
        .zza(zzak.zzm, zzm.zzX)
        .zza(zzak.zzn, zzm.zzL)
        .zza(zzak.zzo, zzm.zzY)
        .zza(zzak.zzp, zzm.zzad)
        .zza(zzak.zzq, zzm.zzaa)
        .zza(zzak.zzr, zzm.zzP)
        .zza(zzak.zzs, zzm.zzQ)
        .zza(zzak.zzt, zzm.zzS)
        .zza(zzak.zzu_2, zzm.zzR)
        .zza(zzak.zzw, zzm.zzW)
        .zza(zzak.zzy, zzm.zzae)
        .zza(zzak.zzz, zzm.zzaf)
        .zza(zzak.zzx_2, zzm.zzag)
        .zza(zzak.zzA, zzm.zzam)
            .zza();

    /**
     * Looks up both table entries for the tile type and resolves them.
     */
    public static <Q extends zzcd> void zza(
        com.google.android.libraries.maps.gn.zza cacheStorage, zzak type, zzf<Q> metadata, zzam params) {
        // Both lookups run before either null check, and getClass() throws NullPointerException on
        // a null entry, so a null from either table stops the call before the storage is reached.
        zzx option = zza.get(type);
        zzy expiryTag = zzb.get(type);
        option.getClass();
        expiryTag.getClass();
        zza(cacheStorage, metadata, params, option, expiryTag);
    }

    /**
     * Looks up and resolves only the second table entry for the tile type.
     */
    public static void zza(
        com.google.android.libraries.maps.gn.zza cacheStorage, zzak type, zzam params) {
        zzy expiryTag = zzb.get(type);
        expiryTag.getClass();
        // The cast to zzaa selects the storage's zza overload for that type, the same call the
        // private worker makes for its second entry, and the result is then cast to zze.
        zze cacheTtl = (zze) cacheStorage.zza((zzaa) expiryTag);
        int queryType = params.zzy;
    }

    /**
     * Resolves the default entries.
     */
    public static <Q extends zzcd> void zza(
            com.google.android.libraries.maps.gn.zza cacheStorage, zzf<Q> metadata, zzam params) {
        // Used when no tile type is given: these zzm entries are taken directly and don't come
        // from either table.
        zzx option = zzm.zzx;
        zzy expiryTag = zzm.zzZ;
        option.getClass();
        expiryTag.getClass();
        zza(cacheStorage, metadata, params, option, expiryTag);
    }

    private static <Q extends zzcd> void zza(com.google.android.libraries.maps.gn.zza cacheStorage,
        zzf<Q> metadata, zzam params, zzx option, zzy expiryTag) {
        // The zzx entry resolves through the storage before the zzy entry; each result is cast to
        // the type the caller expects, so a storage returning an object of another type makes this
        // throw ClassCastException.
        zzh style = (zzh) cacheStorage.zza(option);
        zze cacheTtl = (zze) cacheStorage.zza((zzaa) expiryTag);
        int queryType = params.zzy;
    }
}
