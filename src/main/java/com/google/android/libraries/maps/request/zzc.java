/*
 * Accumulates a zzn request in zzb_5 and, on each zzgx build, attaches a finished zzn as zzgx.zzg
 * with bit 0x40. The fluent setters for mode, metadata and hosts write into zzb_5 at once. The id
 * array, veType and activation are held in fields and applied in zza(zzn.zza). zzj builds zzb_5,
 * takes a builder from that snapshot and runs zza(zzn.zza) on it, so subclass overrides of that
 * overload add their fields to each build without writing into zzb_5.
 */
package com.google.android.libraries.maps.request;

import com.google.android.libraries.maps.gh.zzs;
import com.google.android.libraries.maps.ij.zzaa;
import com.google.android.libraries.maps.jb.zzm;
import com.google.android.libraries.maps.jb.zzn;
import com.google.android.libraries.maps.jb.zzo;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzaw;
import com.google.android.libraries.maps.lv.zzbc;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzcr;
import com.google.android.libraries.maps.ml.zzgx;

import java.util.List;

public class zzc extends zzb {
  private static final int[] zza_5 = new int[0];
  private int[] zzc = com.google.android.libraries.maps.gi.zzc.zza_5;
  private com.google.android.libraries.maps.iz.zza.zza_2 zze_2 = null;
  /**
   * This builder is shared by every setter, and each access to it happens under this object's
   * lock.
   */
  private final zzn.zza zzb_5 = (zzn.zza) zzn.zzo.zzf();
  private final zzaa<com.google.android.libraries.maps.jb.zzg> zzd;

  public zzc(long timestamp, zzaa<com.google.android.libraries.maps.jb.zzg> activation) {
    this(timestamp, activation, (byte) 0);
  }

  /**
   * Stores mode in zzb and sets bit 4, which zzi reads. For example, after zza(0), zzh() returns 0
   * and zzi() returns true, so zzi tells an explicit zero apart from a mode never set here.
   */
  public final synchronized zzc zza(int mode) {
    zzau.zza requestBuilder = this.zzb_5;
    if (requestBuilder.zzc_3) {
      requestBuilder.zzb();
      requestBuilder.zzc_3 = false;
    }
    zzn message = (zzn) requestBuilder.zzb_4;
    message.zza |= 4;
    message.zzb = mode;
    return this;
  }

  public zzc(long timestamp, zzaa<com.google.android.libraries.maps.jb.zzg> activation, byte b) {
    super(timestamp);
    this.zzd = activation;
  }

  public final synchronized zzc zza(com.google.android.libraries.maps.iz.zza.zza_2 veType) {
    this.zze_2 = veType;
    return this;
  }

  public final synchronized zzc zza(com.google.android.libraries.maps.jb.zzd metadata) {
    zzau.zza requestBuilder = this.zzb_5;
    if (requestBuilder.zzc_3) {
      requestBuilder.zzb();
      requestBuilder.zzc_3 = false;
    }
    zzn message = (zzn) requestBuilder.zzb_4;
    metadata.getClass();
    message.zzi = metadata;
    message.zza |= 0x200;
    return this;
  }

  /**
   * Keeps the array reference, and each later build reads it, so changes made to the array before
   * a build appear in that request.
   */
  public final synchronized zzc zza(int[] ids) {
    this.zzc = ids;
    return this;
  }

  public synchronized void zza(zzn.zza builder) {
    if (builder.zzc_3) {
      builder.zzb();
      builder.zzc_3 = false;
    }
    zzn message = (zzn) builder.zzb_4;
    int ignored = zzau.a;
    // zzj is reset before the loop, so each call writes exactly the ids of zzc, in order and with
    // duplicates kept, instead of adding to ids the builder already held.
    message.zzj = zzaw.zzb;
    for (int id : this.zzc) {
      if (builder.zzc_3) {
        builder.zzb();
        builder.zzc_3 = false;
      }
      zzn current = (zzn) builder.zzb_4;
      zzbc ids = current.zzj;
      // The list is replaced through zzau.zza whenever its zza() reports false, before the id is
      // added.
      if (!ids.zza()) {
        current.zzj = zzau.zza(ids);
      }
      current.zzj.zzd(id);
    }
    // The activation is optional. When zzd.zza() is false, zzh and bit 0x100 stay as they are.
    if (this.zzd.zza()) {
      com.google.android.libraries.maps.jb.zzg activation = this.zzd.zzb();
      if (builder.zzc_3) {
        builder.zzb();
        builder.zzc_3 = false;
      }
      zzn current = (zzn) builder.zzb_4;
      activation.getClass();
      current.zzh = activation;
      current.zza |= 0x100;
    }
    // Works on a builder seeded from the current details, or from zzh.zzl when there are none, so
    // fields already in zze remain and only zzj and zzh_2 are written.
    com.google.android.libraries.maps.jb.zzh details = ((zzn) builder.zzb_4).zze;
    if (details == null) {
      details = com.google.android.libraries.maps.jb.zzh.zzl;
    }
    zzau.zza copy = (zzau.zza) details.dynamicMethod(zzau.zzf.NEW_BUILDER, null, null);
    copy.zza(details);
    zzau.zza detailsBuilder = (com.google.android.libraries.maps.jb.zzh.zza) copy;
    com.google.android.libraries.maps.iz.zza.zza_2 veType = this.zze_2;
    if (veType != null) {
      veType.getClass();
      if (detailsBuilder.zzc_3) {
        detailsBuilder.zzb();
        detailsBuilder.zzc_3 = false;
      }
      com.google.android.libraries.maps.jb.zzh detailsMessage = (com.google.android.libraries.maps.jb.zzh) detailsBuilder.zzb_4;
      detailsMessage.zzj = veType;
      detailsMessage.zza |= 0x800;
    }
    // Unlike the optional fields above, zzh_2 is set on every build, using the value zzs.zza()
    // returns at that moment.
    zzo info = zzs.zza();
    if (detailsBuilder.zzc_3) {
      detailsBuilder.zzb();
      detailsBuilder.zzc_3 = false;
    }
    com.google.android.libraries.maps.jb.zzh detailsMessage = (com.google.android.libraries.maps.jb.zzh) detailsBuilder.zzb_4;
    info.getClass();
    detailsMessage.zzh_2 = info;
    detailsMessage.zza |= 0x80;
    if (builder.zzc_3) {
      builder.zzb();
      builder.zzc_3 = false;
    }
    zzn result = (zzn) builder.zzb_4;
    com.google.android.libraries.maps.jb.zzh builtDetails = (com.google.android.libraries.maps.jb.zzh) detailsBuilder.zze();
    builtDetails.getClass();
    result.zze = builtDetails;
    result.zza |= 0x40;
  }

  @Override
  public synchronized void zza(zzgx.zza builder) {
    super.zza(builder);
    // A new request is built on every call, so two builds from one object each get a zzn that
    // reflects zzb_5 at the moment of that build.
    zzn request = zzj();
    if (builder.zzc_3) {
      builder.zzb();
      builder.zzc_3 = false;
    }
    zzgx message = (zzgx) builder.zzb_4;
    request.getClass();
    message.zzg = request;
    message.zza |= 0x40;
  }

  /**
   * Not final and not synchronized; it only delegates to the synchronized zzb.
   */
  public void zza(List<com.google.android.libraries.maps.gh.zzn> hosts) {
    zzb(hosts);
  }

  private final synchronized zzn zzj() {
    // Building zzb_5 takes a snapshot. zza(zzn.zza) then runs on a builder from
    // zzn.zzo.zza(snapshot), and that is where subclass overrides add their fields.
    zzn snapshot = (zzn) this.zzb_5.zze();
    zzn.zza builder = (zzn.zza) zzn.zzo.zza(snapshot);
    zza(builder);
    return (zzn) builder.zze();
  }

  public final synchronized void zzb(List<com.google.android.libraries.maps.gh.zzn> hosts) {
    zzau.zza requestBuilder = this.zzb_5;
    if (requestBuilder.zzc_3) {
      requestBuilder.zzb();
      requestBuilder.zzc_3 = false;
    }
    zzn message = (zzn) requestBuilder.zzb_4;
    int ignored = zzau.a;
    // The host list is reset, so each call replaces the hosts from an earlier call instead of
    // appending to them. An empty list leaves zzg empty.
    message.zzg = (zzbg<zzm.zza>) (zzbg) zzcr.zzb;
    for (com.google.android.libraries.maps.gh.zzn host : hosts) {
      zzau.zza hostBuilder = (zzm.zza.zza_2) zzm.zza.zze.zzf();
      com.google.android.libraries.maps.gg.zza hostId = host.zza();
      // An entry gets zzb and bit 1 only when the host's zza() and the looked-up event id are both
      // non-null. Otherwise an entry without them is still added, keeping one entry per host.
      if (hostId != null) {
        com.google.android.libraries.maps.jd.zzb.zza eventId = com.google.android.libraries.maps.gg.zzb.zzb(hostId.zza_6);
        if (eventId != null) {
          if (hostBuilder.zzc_3) {
            hostBuilder.zzb();
            hostBuilder.zzc_3 = false;
          }
          zzm.zza hostMessage = (zzm.zza) hostBuilder.zzb_4;
          hostMessage.zzb = eventId;
          hostMessage.zza_5 |= 1;
        }
      }
      host.zzb();
      host.zzc();
      zzau.zza currentBuilder = this.zzb_5;
      if (currentBuilder.zzc_3) {
        currentBuilder.zzb();
        currentBuilder.zzc_3 = false;
      }
      zzn current = (zzn) currentBuilder.zzb_4;
      zzm.zza builtHost = (zzm.zza) hostBuilder.zze();
      builtHost.getClass();
      zzbg<zzm.zza> hostList = current.zzg;
      if (!hostList.zza()) {
        current.zzg = zzau.zza(hostList);
      }
      current.zzg.add(builtHost);
    }
  }

  public final synchronized int zzh() {
    return ((zzn) this.zzb_5.zzb_4).zzb;
  }

  /**
   * Only the read of zza needs the lock; the bit test then runs on the local copy.
   */
  public final boolean zzi() {
    int modeBit;
    synchronized (this) {
      modeBit = ((zzn) this.zzb_5.zzb_4).zza & 4;
    }
    return modeBit != 0;
  }
}
