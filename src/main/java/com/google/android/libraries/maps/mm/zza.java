/*
 * Defines three message types with their builders and two number-backed enums. zzb holds two ints,
 * two strings and a status enum (OK, BLOCKED, QUOTA_EXCEEDED). zza_2 holds an int and a list of
 * zza_3 events, and zza_3 holds two ints alongside an event-type enum whose checker zzb.zza_6
 * appears in its dynamicMethod data. Each message builds one shared default instance when its
 * class loads and passes it to zzau.zza. Each then answers zzau's requests through dynamicMethod
 * with that default, fresh instances, builders seeded with the default, or a shared parser built
 * on first request. Events reach zza_2's list one at a time through its builder's zza method.
 */
package com.google.android.libraries.maps.mm;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzay;
import com.google.android.libraries.maps.lv.zzba;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class zza {

  public static final class zzb extends zzau<zza.zzb, zza.zzb.zzb_2> implements zzcf {
    /**
     * Null until the first case-6 request; volatile, so a thread that reads it as non-null also
     * sees the parser fully built.
     */
    private static volatile zzcn<zza.zzb> zzf;
    /**
     * Declared above the static block, so it is already built when the block passes it to
     * zzau.zza.
     */
    public static final zza.zzb zze = new zza.zzb();
    public int zza_5;
    public int zzb_5;
    public String zzc = "";
    public String zzd_3 = "";

    static {
      zzau.zza(zza.zzb.class, zze);
    }

    private zzb() {}

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 0:
          // Always answers 1 as a byte; this type keeps no per-instance value for case 0, and case
          // 1 stores nothing.
          return (byte) 1;
        case 1:
          return null;
        case 2: {
          zza_2 defaultCode = zza_2.OK;
          // zzd.zza_6 is the only non-string entry; it accepts just 0 to 2, the numbers
          // zza_2.zza(int) maps to a status.
          Object[] objects = {"", "", com.google.android.libraries.maps.mm.zzd.zza_6, "", ""};
          return zzau.zza(zze, "", objects);
        }
        case 3:
          return new zza.zzb();
        case 4:
          // The builder's constructor seeds it with the shared default zze.
          return new zzb_2();
        case 5:
          return zze;
        case 6: {
          // Generate new instance for this parser
          zzcn prevParser = zzf;
          if (prevParser == null) {
            synchronized (zza.zzb.class) {
              prevParser = zzf;
              // Second read inside the lock: if two threads both saw null, the later one finds the
              // parser the first stored, so only one is created and shared.
              if (prevParser == null) {
                prevParser = new zzau.zzc<>(zze);
                zzf = prevParser;
              }
            }
          }
          return prevParser;
        }
        default:
          // Reached for any ordinal above 6.
          throw new UnsupportedOperationException();
      }
    }

    public static final class zzb_2 extends zzau.zza<zza.zzb, zzb_2> implements zzcf {
      public zzb_2() {
        super(zza.zzb.zze);
      }
    }

    public enum zza_2 implements zzay {
      OK(0),
      BLOCKED(1),
      QUOTA_EXCEEDED(2);

      private final int zzd_3;

      /**
       * Returns the shared checker that accepts a number only when zza(int) maps it to a constant.
       */
      public static zzba zza() {
        return com.google.android.libraries.maps.mm.zzd.zza_6;
      }

      /**
       * Returns null rather than throwing for unknown numbers, e.g. 3 or -1, which is how zzd
       * rejects them.
       */
      public static zza_2 zza(int i) {
        switch (i) {
          case 0: return OK;
          case 1: return BLOCKED;
          case 2: return QUOTA_EXCEEDED;
          default: return null;
        }
      }

      zza_2(int number) {
        this.zzd_3 = number;
      }

      @Override
      public final int getNumber() {
        return zzd_3;
      }

      @Override
      public final String toString() {
        // Example: BLOCKED prints its class name, a hex identity hash that differs between runs,
        // then number=1 name=BLOCKED.
        return "<" + this.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + " number=" + zzd_3 + " name=" + name() + ">";
      }
    }
  }

  public static final class zza_2 extends zzau<zza_2, zza_2.zzb> implements zzcf {
    private static volatile zzcn<zza_2> zzd;
    public static final zza_2 zzc = new zza_2();
    public int zza_5;
    /**
     * Starts as the shared list zzcr.zzb; the builder's zza swaps in a modifiable copy before its
     * first add, so that method never adds to the shared list.
     */
    public zzbg<zza_3> zzb_5 = (zzbg<zza_3>) (zzbg) zzcr.zzb;

    static {
      zzau.zza(zza_2.class, zzc);
    }

    private zza_2() {}

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 1:
          return null;
        case 2: {
          // Carries zza_3.class, the element type of the list in zzb_5.
          Object[] objects = {"", "", zza_3.class};
          return zzau.zza(zzc, "", objects);
        }
        case 3:
          return new zza_2();
        case 4:
          return new zza_2.zzb();
        case 5:
          return zzc;
        case 6: {
          // Generate new instance for this parser
          zzcn prevParser = zzd;
          if (prevParser == null) {
            synchronized (zza_2.class) {
              prevParser = zzd;
              if (prevParser == null) {
                prevParser = new zzau.zzc<>(zzc);
                zzd = prevParser;
              }
            }
          }
          return prevParser;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }

    public static final class zzb extends zzau.zza<zza_2, zza_2.zzb> implements zzcf {
      public zzb() {
        super(zza_2.zzc);
      }

      /**
       * Appends one event and returns this builder so calls can be chained.
       */
      public final zza_2.zzb zza(zza_3 value) {
        // When the inherited zzc_3 flag is set, zzb() runs and the flag is cleared before anything
        // else, so the change lands on whatever zzb_4 holds afterwards.
        if (zzc_3) {
          zzb();
          zzc_3 = false;
        }
        zza_2 instance = (zza_2) this.zzb_4;
        // Throws NullPointerException for a null event before the list is touched.
        value.getClass();
        zzbg<zza_3> events = instance.zzb_5;
        // Replace an immutable list with a mutable copy before adding.
        if (!events.zza()) {
          instance.zzb_5 = zzau.zza(events);
        }
        // Adds through the field, not through events, because events may still be the old list.
        instance.zzb_5.add(value);
        return this;
      }
    }

    public static final class zza_3 extends zzau<zza_3, zza_3.zzb> implements zzcf {
      private static volatile zzcn<zza_3> zzd;
      public static final zza_3 zzc = new zza_3();
      public int zza_5;
      public int zzb_5;

      static {
        zzau.zza(zza_3.class, zzc);
      }

      private zza_3() {}

      // Dispatches on the ordinal of the requested operation.
      @Override
      public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
          case 0:
            return (byte) 1;
          case 1:
            return null;
          case 2: {
            zza_4 defaultType = zza_4.UNKNOWN_EVENT_TYPE;
            // zzb.zza_6 accepts only 0 to 6, the numbers zza_4.zza(int) maps to an event type.
            Object[] objects = {"", "", com.google.android.libraries.maps.mm.zzb.zza_6};
            return zzau.zza(zzc, "", objects);
          }
          case 3:
            return new zza_3();
          case 4:
            return new zza_3.zzb();
          case 5:
            return zzc;
          case 6: {
            // Generate new instance for this parser
            zzcn prevParser = zzd;
            if (prevParser == null) {
              synchronized (zza_3.class) {
                prevParser = zzd;
                if (prevParser == null) {
                  prevParser = new zzau.zzc<>(zzc);
                  // Stored inside the lock after a null re-check, so racing threads end up sharing
                  // one parser.
                  zzd = prevParser;
                }
              }
            }
            return prevParser;
          }
          default:
            throw new UnsupportedOperationException();
        }
      }

      public static final class zzb extends zzau.zza<zza_3, zza_3.zzb> implements zzcf {
        public zzb() {
          super(zza_3.zzc);
        }
      }

      public enum zza_4 implements zzay {
        UNKNOWN_EVENT_TYPE(0),
        MAP_CREATE(1),
        NAVIGATION_INIT(2),
        NAVIGATION_SET_WAYPOINTS(3),
        BASE_MAP_CREATE_DYNAMIC(4),
        BASE_MAP_CREATE_STATIC(5),
        STREETVIEW_CREATE_DYNAMIC(6);

        private final int zzh;

        public static zzba zza() {
          return com.google.android.libraries.maps.mm.zzb.zza_6;
        }

        /**
         * Example: 4 gives BASE_MAP_CREATE_DYNAMIC, 7 gives null.
         */
        public static zza_4 zza(int i) {
          switch (i) {
            case 0: return UNKNOWN_EVENT_TYPE;
            case 1: return MAP_CREATE;
            case 2: return NAVIGATION_INIT;
            case 3: return NAVIGATION_SET_WAYPOINTS;
            case 4: return BASE_MAP_CREATE_DYNAMIC;
            case 5: return BASE_MAP_CREATE_STATIC;
            case 6: return STREETVIEW_CREATE_DYNAMIC;
            default: return null;
          }
        }

        /**
         * The same number is reported by getNumber and mapped back by zza(int), e.g.
         * NAVIGATION_INIT is 2 both ways.
         */
        zza_4(int number) {
          this.zzh = number;
        }

        @Override
        public final int getNumber() {
          return zzh;
        }

        @Override
        public final String toString() {
          return "<" + this.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + " number=" + zzh + " name=" + name() + ">";
        }
      }
    }
  }
}
