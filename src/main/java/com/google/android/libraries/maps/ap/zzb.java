/*
 * Groups a bus, a dispatcher, a holder built from that dispatcher and a flag that starts false.
 * The static helper builds a tag for an entity: a boolean picks between two entity methods, and an
 * options bit can add a nested message carrying the options string.
 */
package com.google.android.libraries.maps.ap;

import com.google.android.apps.gmm.map.api.model.zzas;
import com.google.android.libraries.maps.gh.zzah;
import com.google.android.libraries.maps.gh.zzak;
import com.google.android.libraries.maps.iz.zzq;
import com.google.android.libraries.maps.jh.zzj;
import com.google.android.libraries.maps.lc.zzbo;
import com.google.android.libraries.maps.lv.zzau;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Class holding the subscription information.
 */
public final class zzb {
  public final com.google.android.libraries.maps.ek.zzf zza;
  public final com.google.android.libraries.maps.be.zzf zzc;
  public final zzd zzb_4;
  public final AtomicBoolean zzd;

  public zzb(com.google.android.libraries.maps.ek.zzf bus, com.google.android.libraries.maps.be.zzf dispatcher) {
    this.zza = bus;
    this.zzc = dispatcher;
    this.zzb_4 = new zzd(dispatcher);
    this.zzd = new AtomicBoolean(false);
  }

  @Deprecated
  public static zzah zza(
          com.google.android.apps.gmm.map.api.model.zzf position,
          boolean additional,
          zzas entity,
          zzbo options
  ) {
    zzj z;
    // A null position passes a null value to the entity method rather than failing.
    if (position != null) {
      z = zzj.zza(position.zzc);
    } else {
      z = null;
    }

    zzah veTag;
    if (additional) {
      veTag = entity.zza(z);
    } else {
      veTag = entity.zzb(z);
    }
    // Only bit 16 of options.zza attaches options.zzb; without it, the entity's tag is returned
    // unchanged.
    if ((options.zza & 16) != 0) {
      zzak ch = zzah.zza(veTag);
      zzau.zza b = (com.google.android.libraries.maps.jb.zzb.zza) com.google.android.libraries.maps.jb.zzb.zzc.zzf();
      String loc = options.zzb;
      // When the builder's zzc_3 flag is set, zzb() runs once and the flag is cleared before the
      // message is written; the same step precedes the write into h below.
      if (b.zzc_3) {
        b.zzb();
        b.zzc_3 = false;
      }

      com.google.android.libraries.maps.jb.zzb t = (com.google.android.libraries.maps.jb.zzb) b.zzb_4;
      // getClass() throws NullPointerException on a null options.zzb, so a missing string fails
      // here instead of being stored.
      loc.getClass();
      // Bit 1 of t.zza marks zzb_5 as set, alongside the value itself.
      t.zza |= 1;
      t.zzb_5 = loc;
      com.google.android.libraries.maps.jb.zzb z2 = (com.google.android.libraries.maps.jb.zzb) b.zze();
      zzau.zza h = ch.zze;
      if (h.zzc_3) {
        h.zzb();
        h.zzc_3 = false;
      }

      zzq r = (zzq) h.zzb_4;
      z2.getClass();
      r.zzc = z2;
      // Bit 2 of r.zza marks zzc as holding the nested message.
      r.zza |= 2;
      veTag = ch.zza();
    }

    return veTag;
  }
}
