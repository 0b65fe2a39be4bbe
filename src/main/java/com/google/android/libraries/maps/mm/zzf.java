/*
 * Defines zzf.zza, a message type whose dynamicMethod data array is empty. Unlike its sibling
 * messages, it stores a byte that dynamicMethod cases 0 and 1 read and write. For the other cases
 * it hands out its class-load default, new instances, builders seeded with the default, or a
 * parser created lazily under a lock.
 */
package com.google.android.libraries.maps.mm;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzf {

  public static final class zza extends zzau<zzf.zza, zzf.zza.zza_2> implements zzcf {
    private static volatile zzcn<zzf.zza> zzc;
    public static final zzf.zza zza_5 = new zzf.zza();
    /**
     * Starts at 2, a value case 1 never writes; case 1 stores 0 when arg0 is null and 1 otherwise,
     * so 2 means nothing has been stored yet.
     */
    private byte zzb = 2;

    static {
      zzau.zza(zzf.zza.class, zza_5);
    }

    private zza() {}

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 0:
          // Returns the stored byte as is, 2 before any case-1 call.
          return zzb;
        case 1:
          zzb = (byte) (arg0 == null ? 0 : 1);
          return null;
        case 2: {
          Object[] objects = new Object[0];
          return zzau.zza(zza_5, "", objects);
        }
        case 3:
          return new zzf.zza();
        case 4:
          return new zza_2();
        case 5:
          return zza_5;
        case 6: {
          // Generate new instance for this parser
          zzcn prevParser = zzc;
          if (prevParser == null) {
            synchronized (zzf.zza.class) {
              prevParser = zzc;
              // Null re-checked under the lock so only one parser is created.
              if (prevParser == null) {
                prevParser = new zzau.zzc<>(zza_5);
                zzc = prevParser;
              }
            }
          }
          return prevParser;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }

    public static final class zza_2 extends zzau.zza<zzf.zza, zza_2> implements zzcf {
      public zza_2() {
        super(zzf.zza.zza_5);
      }
    }
  }
}
