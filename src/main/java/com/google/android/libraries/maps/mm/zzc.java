/*
 * Defines one message type, zzc.zza, holding four ints, two booleans with zzh starting true, a
 * zzbc field starting as zzaw.zzb, and an image-format enum of PNG, GIF, JPEG and CJPEG. A default
 * instance made at class load is passed to zzau.zza, and dynamicMethod answers with it, fresh
 * instances, a builder seeded with it, or a parser built once under a lock. The static converter
 * zzf turns stored Integer numbers into formats through zze.
 */
package com.google.android.libraries.maps.mm;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzaw;
import com.google.android.libraries.maps.lv.zzay;
import com.google.android.libraries.maps.lv.zzba;
import com.google.android.libraries.maps.lv.zzbc;
import com.google.android.libraries.maps.lv.zzbe;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzc {

  public static final class zza extends zzau<zzc.zza, zzc.zza.zzb> implements zzcf {
    private static volatile zzcn<zzc.zza> zzj;
    /**
     * Converts a number through zza_2.zza(int) and gives PNG for unknown numbers, e.g. 7 becomes
     * PNG rather than null.
     */
    public static final zzbe<Integer, zza_2> zzf = new com.google.android.libraries.maps.mm.zze();
    public static final zzc.zza zzi = new zzc.zza();
    public int zza_5;
    public int zzb;
    public int zzc_3;
    public int zzd;
    public boolean zzg_2;
    public zzbc zze = zzaw.zzb;
    public boolean zzh = true;

    static {
      zzau.zza(zzc.zza.class, zzi);
    }

    private zza() {}

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 1:
          return null;
        case 2: {
          zza_2 defaultFormat = zza_2.PNG;
          // zzg.zza_6 here accepts only 0 to 3, the numbers that map to a format.
          Object[] objects = {"", "", "", "", "",
              com.google.android.libraries.maps.mm.zzg.zza_6, "", ""};
          return zzau.zza(zzi, "", objects);
        }
        case 3:
          return new zzc.zza();
        case 4:
          return new zzc.zza.zzb();
        case 5:
          return zzi;
        case 6: {
          // Generate new instance for this parser
          zzcn prevParser = zzc.zza.zzj;
          if (prevParser == null) {
            synchronized (zzc.zza.class) {
              prevParser = zzc.zza.zzj;
              // Re-checked under the lock so that threads racing past the first null check share
              // one parser.
              if (prevParser == null) {
                prevParser = new zzau.zzc<>(zzi);
                zzc.zza.zzj = prevParser;
              }
            }
          }
          return prevParser;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }

    public static final class zzb extends zzau.zza<zzc.zza, zzc.zza.zzb> implements zzcf {
      public zzb() {
        super(zzc.zza.zzi);
      }
    }

    public enum zza_2 implements zzay {
      PNG(0),
      GIF(1),
      JPEG(2),
      CJPEG(3);

      private final int zze;

      public static zzba zza() {
        return com.google.android.libraries.maps.mm.zzg.zza_6;
      }

      /**
       * Unknown numbers give null; zzg rejects on that, while zze substitutes PNG.
       */
      public static zza_2 zza(int i) {
        switch (i) {
          case 0: return PNG;
          case 1: return GIF;
          case 2: return JPEG;
          case 3: return CJPEG;
          default: return null;
        }
      }

      zza_2(int number) {
        this.zze = number;
      }

      @Override
      public final int getNumber() {
        return zze;
      }

      @Override
      public final String toString() {
        return "<" + this.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + " number=" + zze + " name=" + name() + ">";
      }
    }
  }
}
