/*
 * Measures content once through one of two factory calls and keeps every input, so zza() can
 * repeat the same call later. The static zza picks the path with the private predicate, and the
 * instance zza() checks it again on the same stored config and flag, so both take the same path.
 */
package com.google.android.libraries.maps.cz;

import com.google.android.libraries.maps.cf.zzav;
import com.google.android.libraries.maps.cs.zzg;
import com.google.android.libraries.maps.ed.zzdj;
import com.google.android.libraries.maps.ed.zzdk;
import com.google.android.libraries.maps.il.zzcv;
import com.google.android.libraries.maps.lc.zzap;

public final class zzb extends zzf {
	private final com.google.android.libraries.maps.cw.zzb zze;

	private final com.google.android.libraries.maps.cw.zzd zzg;

	private final boolean zzh;

	private final zzap zzc;

	private final zzav zzd;

	private final zzg zzf;

	private zzb(float width, float height, com.google.android.libraries.maps.cw.zzb factory, zzap params, zzav config, com.google.android.libraries.maps.cw.zzd resolver, zzg context, boolean flagEnabled) {
		super(width, height);
		this.zzc = params;
		this.zzd = config;
		this.zze = factory;
		this.zzg = resolver;
		this.zzf = context;
		this.zzh = flagEnabled;
	}

	@Override
	public final zzdj zza() {
		// Each call asks the factory again instead of reusing the size measured at creation; a
		// null scaled result gives null.
		if (zza(zzd, zzh)) {
			return zze.zzb(zzc, zzd, zzg, zzf);
		}
		zzdk scaled = zze.zza(zzc, zzd, zzg, zzf);
		return scaled != null ? new zzdj(zzcv.zza(scaled)) : null;
	}

	public static zzb zza(com.google.android.libraries.maps.cw.zzb factory, zzap params, zzav config, com.google.android.libraries.maps.cw.zzd resolver, zzg context, boolean flagEnabled) {
		if (zza(config, flagEnabled)) {
			zzdj direct = factory.zzb(params, config, resolver, context);
			// A result whose zza() is zero or less is dropped, and the method falls through to
			// return null.
			if (direct != null && direct.zza() > 0) {
				zzb layout = new zzb(direct.zza, direct.zzb, factory, params, config, resolver, context, flagEnabled);
				// Called only after the size has been copied out of direct.
				direct.zzb();
				return layout;
			}
		} else {
			zzdk scaled = factory.zza(params, config, resolver, context);
			if (scaled != null) {
				// Both sides are scaled by zzf: for example, zzd 10, zze 4 and zzf 2 give 20 by 8.
				float width = scaled.zzd * scaled.zzf;
				float height = scaled.zze * scaled.zzf;
				zzb layout = new zzb(width, height, factory, params, config, resolver, context, flagEnabled);
				scaled.zzc();
				return layout;
			}
		}
		return null;
	}

	// The direct path is taken only when enabled and the first flag bit of zzx is set.
	private static boolean zza(zzav source, boolean flagEnabled) {
		// A null config counts as false.
		return !flagEnabled || source == null ? false : source.zzx != null && (source.zzx.zza & 1) != 0;
	}
}
