/*
 * Holds a Boolean, initially false, in a zzi wrapper and exposes that wrapper's zza field; the two
 * other zzi wrappers it builds are not kept.
 */
package com.google.android.libraries.maps.as;

import com.google.android.libraries.maps.ho.zzf;
import com.google.android.libraries.maps.ho.zzi;

import kotlin.math.MathKt__MathJVMKt;

public final class zza {

  private final zzi<Boolean> zza;

  public zza() {
    Boolean initialValue = Boolean.FALSE;
    new zzi<>(initialValue);
    zza = new zzi<>(initialValue);
    new zzi<>(new MathKt__MathJVMKt(1));
  }

  // Exposes the observable value of the held Boolean.
  public final zzf zza() {
    return zza.zza;
  }
}
