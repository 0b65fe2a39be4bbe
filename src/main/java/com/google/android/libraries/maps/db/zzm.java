/*
 * Carries an event class and a zzl controller so zzl's zzf() can register it with the event bus
 * for that event type.
 */
package com.google.android.libraries.maps.db;

public final class zzm<T> extends com.google.android.libraries.maps.ek.zzb<T>
{
  public zzm(Class<?> paramClass, T paramT)
  {
    super(paramClass, paramT);
  }

  @Override
  public final void zza(Object paramObject)
  {
    zzl localController = (zzl)this.zza_5;
    ((com.google.android.libraries.maps.az.zzd.zza)paramObject).getClass();
    throw new NoSuchMethodError();
  }
}
