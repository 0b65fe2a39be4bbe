/*
 * Wraps the caller's callback for the property request. On success it stores the reply's zzb value
 * in the settings under key zzg.zzf and commits, then passes the reply on. On error it forwards
 * the request and error unchanged. Both paths first look up an entry through the owner's account
 * provider.
 */
package com.google.android.libraries.maps.config;

import com.google.android.libraries.maps.ey.zze;
import com.google.android.libraries.maps.ey.zzf;
import com.google.android.libraries.maps.ey.zzo;
import com.google.android.libraries.maps.prefs.zzg;
import com.google.android.libraries.maps.go.zzaa;
import com.google.android.libraries.maps.go.zzam;
import com.google.android.libraries.maps.go.zzi;
import com.google.android.libraries.maps.kr.zzs;

final class SettingsCallback implements zze {

	private final PropertyClient owner;
	private final zze delegate;

	@Override
	public final void zza(zzf req, zzo err) {
		com.google.android.libraries.maps.gm.zze metric =
				(com.google.android.libraries.maps.gm.zze) owner.accountProvider.zza().zza((zzaa) zzi.zzb);
		int errorCode = err.zza().zzy;
		delegate.zza(req, err);
	}

	@Override
	public final void zza(zzf req, Object rsp) {
		zzs rsp2 = (zzs) rsp;
		com.google.android.libraries.maps.gm.zze metric =
				(com.google.android.libraries.maps.gm.zze) owner.accountProvider.zza().zza((zzaa) zzi.zzb);
		int successCode = zzam.SUCCESS.zzy;
		owner.settingsProvider.zza().zzb(zzg.zzf, rsp2.zzb);
		// The store and the commit both finish before the delegate runs, so the caller's callback
		// only runs after the write step.
		owner.settingsProvider.zza().zza_6.edit().commit();
		delegate.zza(req, rsp2);
	}

	public SettingsCallback(PropertyClient propertyClient, zze callback) {
		owner = propertyClient;
		delegate = callback;
	}
}
