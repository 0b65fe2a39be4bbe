/*
 * Builds a request that names the PROPERTY_GMM property and sends it through a sender taken from
 * the injected request factory. Replies are handed to a SettingsCallback that wraps the caller's
 * callback and runs on the given executor. The factory is asked twice per call: once for request
 * options and once for the sender. The settings and account providers are public so that
 * SettingsCallback can reach them when the reply arrives.
 */
package com.google.android.libraries.maps.config;

import com.google.android.libraries.maps.ey.zzd;
import com.google.android.libraries.maps.fm.zze;
import com.google.android.libraries.maps.kr.zzr;
import com.google.android.libraries.maps.kr.zzs;
import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.li.zzo;
import com.google.android.libraries.maps.lv.zzau;

import java.util.concurrent.Executor;

public final class PropertyClient implements com.google.android.libraries.maps.ay.zza {

	private final com.google.android.libraries.maps.mo.zza<zze> requestFactory;
	private final Executor executor;
	public final com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.fo.zze> settingsProvider;
	public final com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.gn.zza> accountProvider;

	public PropertyClient(com.google.android.libraries.maps.mo.zza<zze> requestFactory, Executor executor,
			com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.fo.zze> settingsProvider,
			com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.gn.zza> accountProvider) {
		this.requestFactory = requestFactory;
		this.executor = executor;
		this.settingsProvider = settingsProvider;
		this.accountProvider = accountProvider;
	}

	@Override
	public final void zza(com.google.android.libraries.maps.ey.zze<zzr, zzs> callback) {
		com.google.android.libraries.maps.fa.zzc requestOptions = requestFactory.zza().zza();
		requestOptions.zzi = true;
		requestOptions.zze_2 = null;
		zzd requestSender = requestFactory.zza().zzc();
		zzau.zza requestBuilder = (zzr.zza) zzr.zzc.zzf();
		zzau.zza propertyBuilder = (zzac.zza) zzac.zzl.zzf();
		zzo property = zzo.PROPERTY_GMM;
		// When the builder's flag is set, zzb() runs and the flag is cleared before the message
		// held in zzb_4 is written, so the writes below go to that message.
		if (propertyBuilder.zzc_3) {
			propertyBuilder.zzb();
			propertyBuilder.zzc_3 = false;
		}
		zzac propertyMessage = (zzac) propertyBuilder.zzb_4;
		propertyMessage.zzh = property.getNumber();
		// Bit 0x10000 in zza marks the field zzh, written just above, as set.
		propertyMessage.zza |= 0x10000;

		if (requestBuilder.zzc_3) {
			requestBuilder.zzb();
			requestBuilder.zzc_3 = false;
		}
		zzr request = (zzr) requestBuilder.zzb_4;
		zzac builtProperty = (zzac) propertyBuilder.zze();
		// A null built property throws here, before the request is touched or anything is sent.
		if (builtProperty == null) {
			throw new NullPointerException();
		} else {
			request.zzb = builtProperty;
			// Bit 1 in zza marks the request's zzb field as set.
			request.zza |= 1;
			// The wrapper sees the reply before the caller's callback does.
			requestSender.zza((zzr) requestBuilder.zze(), new SettingsCallback(this, callback), executor);
		}
	}

}
