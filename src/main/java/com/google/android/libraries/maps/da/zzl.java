/*
 * Runnable that, under the zzj manager's lock, asks the selector for a version from a fresh camera
 * snapshot and the manager's zzs. It reports that version to zzu_2 for type zzak.zza, and on a
 * change stores it in zzm_2 and sets zzk.
 */
package com.google.android.libraries.maps.da;

import com.google.android.apps.gmm.map.api.model.zzak;

public final class zzl implements Runnable {
	private final zzj zza_6;
	private final com.google.android.libraries.maps.bm.zzu zzb;
	private final com.google.android.libraries.maps.cd.zzg zzc;

	public zzl(zzj manager, com.google.android.libraries.maps.bm.zzu camera, com.google.android.libraries.maps.cd.zzg selector) {
		this.zza_6 = manager;
		this.zzb = camera;
		this.zzc = selector;
	}

	@Override
	public final void run() {
		zzj manager = this.zza_6;
		com.google.android.libraries.maps.bm.zzu camera = this.zzb;
		com.google.android.libraries.maps.cd.zzg selector = this.zzc;
		synchronized (manager) {
			// Nothing happens once the manager's zzp flag is set.
			if (!manager.zzp) {
				com.google.android.libraries.maps.gn.zzb hooks = com.google.android.libraries.maps.ft.zza.zza;
				com.google.android.libraries.maps.bm.zzu snapshot = camera.zza();
				selector.getClass();
				com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.bk.zzt> provider = manager.zzD;
				com.google.android.libraries.maps.bk.zzt state;
				if (provider != null) {
					state = provider.zza();
				} else {
					state = null;
				}

				// The three-argument form is used only for a cd.zzd selector when the provider
				// returned a state.
				long version = selector instanceof com.google.android.libraries.maps.cd.zzd && state != null
						? ((com.google.android.libraries.maps.cd.zzd) selector).zza(snapshot, manager.zzs, state.zza())
						: selector.zza(snapshot, manager.zzs);
				// An empty zzs never counts as a change, whatever version comes back.
				boolean changed = manager.zzm_2 != version && !manager.zzs.isEmpty();
				// zzc fills zzu_2 with its zzd lifecycle, whose zza(long) tracks the sequence;
				// this report runs before the change test and regardless of its outcome.
				if (zzak.zza.equals(manager.zzc)) {
					manager.zzu_2.zza(version);
				}

				// When zzr is set, zzg.zza must also return true before the version is stored.
				if (changed && (manager.zzr
						? manager.zzg.zza(selector, snapshot.zze(), manager.zzs, null, snapshot.zzm().zzb(), 0, false, true)
						: true)) {
					manager.zzm_2 = version;
					manager.zzk = true;
				}
			}
		}
	}
}
