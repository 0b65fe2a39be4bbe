/*
 * Forwards cl.zzh callbacks to a zzj manager and its de.zzg fetcher. A general update refreshes
 * the fetcher, a key status may record an access, and new data reaches the fetcher only when it is
 * non-null and fetcher.zzb() is true.
 */
package com.google.android.libraries.maps.da;

import com.google.android.libraries.maps.cf.zzbi;
import com.google.android.libraries.maps.cf.zzbl;

final class zzn implements com.google.android.libraries.maps.cl.zzh {
	private final zzj zzb;
	private final com.google.android.libraries.maps.de.zzg zza;

	public zzn(zzj manager, com.google.android.libraries.maps.de.zzg fetcher) {
		this.zzb = manager;
		this.zza = fetcher;
	}

	@Override
	public final void zza() {
		zza.zzf();
		// zze is skipped once the manager's zzp is set; manager.zzh() runs either way.
		if (!zzb.zzp) {
			zza.zze();
		}
		zzb.zzh();
	}

	// Records an access unless the status is -1 for a non-contributing tile.
	@Override
	public final void zza(zzbl key, int status) {
		com.google.android.libraries.maps.de.zzg fetcher = this.zza;
		com.google.android.libraries.maps.dd.zzf request = fetcher.zze_2;
		// Nothing is recorded without a current request, or when the cached tile is not a zzr.
		if (request != null) {
			com.google.android.libraries.maps.dh.zza tile = fetcher.zzc.zza(request, key, false);
			if (tile instanceof com.google.android.libraries.maps.df.zzr) {
				boolean contributing = ((com.google.android.libraries.maps.df.zzr) tile).zzf;
				if (status != -1 || contributing) {
					fetcher.zzd.zza(key, fetcher.zzm);
				}
			}
		}
	}

	@Override
	public final void zza(zzbl key, zzbi data, zzbi previous) {
		com.google.android.libraries.maps.de.zzg fetcher = this.zza;
		if (data != null && fetcher.zzb()) {
			fetcher.zza(key, data, previous, null);
		}
	}
}
