/*
 * A bus subscriber whose integer mode, fixed at construction, selects the action zza runs for a
 * delivered message. Each branch casts the inherited field zza_5 to zzd and the message to its
 * event class. Mode 0 calls zze().zzd() on the holder's dispatcher, mode 2 calls zzf() and mode 3
 * calls zzg().
 */
package com.google.android.libraries.maps.ap;

import com.google.android.libraries.maps.fv.zzal;

public final class zze<T> extends com.google.android.libraries.maps.ek.zzb<T> {

  private final int zzd;

  public zze(int mode, Class<?> event, T subscriber) {
    super(event, subscriber);
    this.zzd = mode;
  }

  /**
   * Same as above, but it also forwards a zzal value to the superclass.
   */
  public zze(int mode, Class<?> event, T subscriber, zzal mode2) {
    super(event, subscriber, mode2);
    this.zzd = mode;
  }

  @Override
  public final void zza(Object message) {
    switch (this.zzd) {
      case 0: {
        zzd holder = (zzd) this.zza_5;
        com.google.android.libraries.maps.al.zza event = (com.google.android.libraries.maps.al.zza) message;
        holder.zza.zze().zzd();
        return;
      }
      case 1: {
        zzd holder = (zzd) this.zza_5;
        com.google.android.libraries.maps.dn.zzb event = (com.google.android.libraries.maps.dn.zzb) message;
        throw new NoSuchMethodError();
      }
      case 2: {
        zzd holder = (zzd) this.zza_5;
        com.google.android.libraries.maps.fs.zza event = (com.google.android.libraries.maps.fs.zza) message;
        holder.zza.zzf();
        return;
      }
      case 3: {
        zzd holder = (zzd) this.zza_5;
        com.google.android.libraries.maps.et.zze event = (com.google.android.libraries.maps.et.zze) message;
        holder.zza.zzg();
        return;
      }
      case 4: {
        zzd holder = (zzd) this.zza_5;
        com.google.android.libraries.maps.di.zza event = (com.google.android.libraries.maps.di.zza) message;
        throw new NoSuchMethodError();
      }
    }

    // Any mode outside 0 to 4 falls through the switch and ends here.
    throw new RuntimeException("SubscriberGenerator codegenned incomplete switch statement!");
  }
}
