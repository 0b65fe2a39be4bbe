/*
 * On each call to zza, registers the shared holder on the bus for five event classes and sets the
 * subscribed flag. It then creates two handlers bound to the same bus and installs them on the
 * dispatcher reached through the holder. Registrations 1 and 4 pass zzal.UI_THREAD; the others use
 * zze's shorter constructor.
 */
package com.google.android.libraries.maps.ap;

import com.google.android.libraries.maps.fv.zzal;
import com.google.android.libraries.maps.fv.zzs;
import com.google.android.libraries.maps.il.zzdx;

public final class zza implements zzs {
  private final zzb zza;

  public zza(zzb state) {
    this.zza = state;
  }

  @Override
  public final void zza(Object obj) {
    zzb state = this.zza;
    com.google.android.libraries.maps.be.zzd event = (com.google.android.libraries.maps.be.zzd) obj;
    com.google.android.libraries.maps.ek.zzf bus = state.zza;
    zzd holder = state.zzb_4;
    zzdx.zzb builder = new zzdx.zzb();
    // The first argument selects the branch that zze.zza runs on delivery, so each number must
    // match the case written for its event class.
    builder.zza(com.google.android.libraries.maps.al.zza.class, new zze(0, com.google.android.libraries.maps.al.zza.class, holder));
    builder.zza(com.google.android.libraries.maps.dn.zzb.class, new zze(1, com.google.android.libraries.maps.dn.zzb.class, holder, zzal.UI_THREAD));
    builder.zza(com.google.android.libraries.maps.fs.zza.class, new zze(2, com.google.android.libraries.maps.fs.zza.class, holder));
    builder.zza(com.google.android.libraries.maps.et.zze.class, new zze(3, com.google.android.libraries.maps.et.zze.class, holder));
    builder.zza(com.google.android.libraries.maps.di.zza.class, new zze(4, com.google.android.libraries.maps.di.zza.class, holder, zzal.UI_THREAD));
    bus.zza(holder, (zzdx) builder.zza());
    state.zzd.set(true);
    // Each handler is stored in the holder before it is passed to the dispatcher, so the holder
    // keeps a reference to what was installed.
    state.zzb_4.zzb = new zzc(state.zza);
    state.zzb_4.zza.zze().zzs().zza(state.zzb_4.zzb);
    state.zzb_4.zzc = new zzf(state.zza);
    state.zzb_4.zza.zze().zzs().zzc(state.zzb_4.zzc);
  }
}
