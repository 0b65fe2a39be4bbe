/*
 * Holds a zzad value plus a counter that starts at 0 and rises by one on each synchronized zza()
 * or zza(value) call.
 */
package com.google.android.libraries.maps.da;

import com.google.android.libraries.maps.cf.zzad;

public final class zzh {
	public long zza = 0L;
	public zzad zzb;

	public zzh(zzad value) {
		this.zzb = value;
	}

	public final synchronized void zza() {
		zza += 1L;
	}

	// Replaces the value and bumps the version.
	public final synchronized void zza(zzad value) {
		this.zzb = value;
		zza();
	}
}
