/*
 * Holds a fixed width and height; zzd() returns the height less zzb() and zzc(), which default to
 * zero, so it equals the height unless overridden.
 */
package com.google.android.libraries.maps.cz;

import com.google.android.libraries.maps.ed.zzdj;

public abstract class zzf {
	public final float zzb;
	public final float zza_6;

	public zzf(float width, float height) {
		this.zza_6 = width;
		this.zzb = height;
	}

	public abstract zzdj zza();

	public float zzb() {
		return 0.0f;
	}

	public float zzc() {
		return 0.0f;
	}

	public final float zzd() {
		return zzb - zzb() - zzc();
	}
}
