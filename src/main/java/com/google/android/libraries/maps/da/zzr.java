/*
 * TimerTask that calls zzi() on its zzs each time the timer fires.
 */
package com.google.android.libraries.maps.da;

import java.util.TimerTask;

final class zzr extends TimerTask {
	private final zzs zza;

	public zzr(zzs scheduler) {
		super();
		this.zza = scheduler;
	}

	@Override
	public final void run() {
		this.zza.zzi();
	}
}
