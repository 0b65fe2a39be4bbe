/*
 * Fluent builder for a location record. Each setter stores a value, sets the matching flag so an
 * unset field can be told from zero, and returns this for chaining. Latitude and longitude must be
 * set before zza() builds the zzd, which receives this builder.
 */
package com.google.android.libraries.maps.dl;

import android.location.Location;
import android.os.Bundle;

import com.google.android.apps.gmm.map.api.model.zzv;

public final class zzf {
    public double zzb;
    public boolean zzw = false;
    public boolean zzu = false;
    public Bundle zzd;
    public float zzc;
    public boolean zzx = false;
    public com.google.android.libraries.maps.ba.zzd zzh;
    public String zzg;
    public double zze;
    public Location zzt;
    public double zzf;
    /**
     * NaN marks these as unset, since they have no flag.
     */
    public float zzj = Float.NaN;
    public float zzk = Float.NaN;
    public float zzl = Float.NaN;
    public zzv zzq;
    public float zza;
    public boolean zzv_2 = false;
    public zze zzs;
    public long zzn;
    public long zzo;
    public boolean zzA = false;
    public com.google.android.libraries.maps.ca.zzc zzp;
    public zzh zzr;
    public long zzm;
    public boolean zzz = false;
    public boolean zzB = false;
    public float zzi;
    public boolean zzy = false;

    public zzf() {
    }

    public final zzf zza(double latitude, double longitude) {
        this.zze = latitude;
        this.zzf = longitude;
        // Coordinates are truncated to microdegree precision.
        this.zzq = zzv.zza(((double) ((int) (1000000.0d * latitude))) * 1.0E-6d, ((double) ((int) (1.0E6d * longitude))) * 1.0E-6d);
        return this;
    }

    public final zzf zza(double value) {
        this.zzb = value;
        this.zzw = true;
        return this;
    }

    public final zzf zza(float value) {
        this.zza = value;
        this.zzv_2 = true;
        return this;
    }

    public final zzf zza(long value) {
        this.zzm = value;
        this.zzz = true;
        return this;
    }

    public final zzf zzb(long value) {
        this.zzA = true;
        this.zzo = value;
        return this;
    }

    public final zzf zzb(float value) {
        this.zzc = value;
        this.zzx = true;
        return this;
    }

    public final zzf zzc(float value) {
        this.zzi = value;
        this.zzy = true;
        return this;
    }

    public final zzf zza(Bundle bundle) {
        if (bundle == null) {
            this.zzd = null;
        } else {
            // The copy is made while holding the bundle's monitor, so code that locks the same
            // bundle cannot change it mid-copy. A null argument clears the stored extras.
            synchronized (bundle) {
                this.zzd = new Bundle(bundle);
            }
        }
        return this;
    }

    public final zzf zzb(Bundle bundle) {
        // Merges into the stored extras, making a copy if none exist yet. The bundle must not be
        // null, since synchronizing on null throws NullPointerException.
        synchronized (bundle) {
            if (this.zzd == null) {
                this.zzd = new Bundle(bundle);
            } else {
                this.zzd.putAll(bundle);
            }
        }
        return this;
    }

    public final zzh zzb() {
        if (this.zzr == null) {
            this.zzr = new zzh();
        }
        return this.zzr;
    }

    public final zzd zza() {
        // zzq is set only by zza(double, double), so that call must come first.
        if (this.zzq != null) {
            return new zzd(this);
        }
        throw new IllegalStateException("latitude and longitude must be set");
    }
}
