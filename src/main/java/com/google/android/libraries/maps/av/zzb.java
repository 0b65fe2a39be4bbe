/*
 * Turns connectivity and power callbacks into events for the dispatcher zzd. zza() reads the
 * connection flag and NetworkInfo from zzc, the app's traffic since class load and five values
 * from the zzm provider, and packs them into a zzs message. It sends NETWORK_TYPE_CHANGED only
 * when the connection flag differs from the last one sent. zza(boolean) sends
 * CHARGING_STATE_CHANGED the same way. Both are synchronized, so zzj and zzk are read and written
 * under the instance lock.
 */
package com.google.android.libraries.maps.av;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.TrafficStats;

import com.google.android.libraries.maps.ej.zzd;
import com.google.android.libraries.maps.eq.zzm;
import com.google.android.libraries.maps.gd.zzf;
import com.google.android.libraries.maps.jb.zzs;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.ml.zzcu;
import com.google.android.libraries.maps.ml.zze;
import com.google.android.libraries.maps.ml.zzo;

/**
 * Reports changes of the network type and of the charging state as events, together with the
 * app's traffic statistics.
 */
public final class zzb implements zzd {
  // Traffic counters of this process when the class is loaded; later readings are relative to them.
  private static final long zzg = TrafficStats.getUidRxBytes(android.os.Process.myUid());
  private static final long zzh = TrafficStats.getUidTxBytes(android.os.Process.myUid());

  private final com.google.android.libraries.maps.ej.zzc zzc;
  private final Context zza;
  private final zzf zzd;
  private final com.google.android.libraries.maps.hj.zza zzb;
  private final com.google.android.libraries.maps.gn.zza zzf;
  /**
   * zze_2.zza() supplies the zzm whose five values fill the message fields zzf through zzj.
   */
  private final com.google.android.libraries.maps.mo.zza<zzm> zze_2;
  /**
   * Uid used for the current traffic readings in zza().
   */
  private final int zzi;

  // Last reported charging and connectivity states.
  private Boolean zzj = null;
  /**
   * Null means nothing has been sent yet, so the first call of each zza method always dispatches.
   */
  private Boolean zzk = null;
  private final IntentFilter zzl;

  public zzb(
          Context context,
          com.google.android.libraries.maps.hj.zza eventSink,
          com.google.android.libraries.maps.ej.zzc connectivity,
          com.google.android.libraries.maps.mo.zza<zzm> statsProvider,
          zzf dispatcher,
          com.google.android.libraries.maps.gn.zza logger) {
    this.zza = context;
    this.zzb = eventSink;
    this.zzc = connectivity;
    this.zze_2 = statsProvider;
    this.zzd = dispatcher;
    this.zzf = logger;
    this.zzi = context.getApplicationInfo().uid;
    new com.google.android.libraries.maps.ej.zza(this);
    new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    new zzc();
    new com.google.android.libraries.maps.ej.zzf(this);
    this.zzl = new IntentFilter();
    zzl.addAction(Intent.ACTION_POWER_DISCONNECTED);
    zzl.addAction(Intent.ACTION_POWER_CONNECTED);
  }

  @Override
  public final com.google.android.libraries.maps.ej.zzc zzb() {
    // Same connectivity source that zza() reads its flag and NetworkInfo from.
    return zzc;
  }

  /**
   * Builds the current network state with traffic statistics and dispatches it when the
   * connectivity differs from the last reported one.
   */
  @Override
  public final synchronized void zza() {
    boolean connected = zzc.zzb();
    long uidRxBytes = TrafficStats.getUidRxBytes(zzi);
    long uidTxBytes = TrafficStats.getUidTxBytes(zzi);
    // UNSUPPORTED passes through unchanged so the later non-negative checks drop it; otherwise the
    // result is bytes since class load, e.g. 5,000,000 now minus a 1,000,000 baseline gives
    // 4,000,000.
    long rxBytes = uidRxBytes == TrafficStats.UNSUPPORTED ? TrafficStats.UNSUPPORTED : uidRxBytes - zzg;
    long txBytes = uidTxBytes == TrafficStats.UNSUPPORTED ? TrafficStats.UNSUPPORTED : uidTxBytes - zzh;
    zzau.zza builder = (zzs.zza) zzs.zzk.zzf();

    // Gets the state of the network and prepare it to be sent off.
    buildState: {
      // Disconnected: only the type field is set, with no cell subtype.
      if (!connected) {
        if (builder.zzc_3) {
          builder.zzb();
          builder.zzc_3 = false;
        }
        zzs message = (zzs) builder.zzb_4;
        message.zzb = zzcu.DISCONNECTED.getNumber();
        message.zza |= 1;
      } else {
        NetworkInfo networkInfo = zzc.zzb;
        // Connected but without NetworkInfo: builder becomes null, which skips the traffic fields
        // and the log call and leaves the dispatched state null.
        if (networkInfo == null) {
          builder = null;
          break buildState;
        }
        zzcu networkType;
        // Cases follow ConnectivityManager's legacy TYPE_ values: the mobile variants 0 and 2 to 5
        // map to CELL, and unlisted values such as 6 map to OTHER_NETWORK.
        switch (networkInfo.getType()) {
          case 0:
          case 2:
          case 3:
          case 4:
          case 5:
            networkType = zzcu.CELL;
            break;
          case 1:
            networkType = zzcu.WIFI;
            break;
          case 7:
            networkType = zzcu.BLUETOOTH;
            break;
          case 9:
            networkType = zzcu.ETHERNET;
            break;
          default:
            networkType = zzcu.OTHER_NETWORK;
            break;
        }
        // Whenever zzc_3 is set, zzb() runs and clears the flag before writing to zzb_4; each
        // field write below repeats this.
        if (builder.zzc_3) {
          builder.zzb();
          builder.zzc_3 = false;
        }
        zzs message = (zzs) builder.zzb_4;
        message.zzb = networkType.getNumber();
        // Bit 1 marks the network type as set, and bit 2 below marks the cell subtype.
        message.zza |= 1;
        if (networkType == zzcu.CELL) {
          zzo cellType;
          // Cases follow TelephonyManager's NETWORK_TYPE_ values; unknown subtypes become
          // OTHER_CELL_NETWORK.
          switch (networkInfo.getSubtype()) {
            case 1:
              cellType = zzo.GPRS;
              break;
            case 2:
              cellType = zzo.EDGE;
              break;
            case 3:
              cellType = zzo.UMTS;
              break;
            case 4:
              cellType = zzo.CDMA;
              break;
            case 5:
              cellType = zzo.CDMA2000_1XEVDO_0;
              break;
            case 6:
              cellType = zzo.CDMA2000_1XEVDO_A;
              break;
            case 7:
              cellType = zzo.CDMA2000_1XRTT;
              break;
            case 8:
              cellType = zzo.HSDPA;
              break;
            case 9:
              cellType = zzo.HSUPA;
              break;
            case 10:
              cellType = zzo.HSPA;
              break;
            case 11:
              cellType = zzo.IDEN;
              break;
            case 12:
              cellType = zzo.CDMA2000_1XEVDO_B;
              break;
            case 13:
              cellType = zzo.LTE;
              break;
            case 14:
              cellType = zzo.EHRPD;
              break;
            case 15:
              cellType = zzo.HSPAP;
              break;
            default:
              cellType = zzo.OTHER_CELL_NETWORK;
              break;
          }
          if (builder.zzc_3) {
            builder.zzb();
            builder.zzc_3 = false;
          }
          message = (zzs) builder.zzb_4;
          message.zzc = cellType.getNumber();
          message.zza |= 2;
        }
      }
      // Negative values, including UNSUPPORTED (-1), leave the field unset. Division truncates to
      // whole kilobytes: 4,000,000 bytes gives 3906.
      if (rxBytes >= 0L) {
        int rxKilobytes = (int) (rxBytes / 1024);
        if (builder.zzc_3) {
          builder.zzb();
          builder.zzc_3 = false;
        }
        zzs message = (zzs) builder.zzb_4;
        message.zza |= 0x80;
        message.zzd = rxKilobytes;
      }
      if (txBytes >= 0L) {
        int txKilobytes = (int) (txBytes / 1024);
        if (builder.zzc_3) {
          builder.zzb();
          builder.zzc_3 = false;
        }
        zzs message = (zzs) builder.zzb_4;
        message.zza |= 0x100;
        message.zze = txKilobytes;
      }
      // Each provider value sets its own presence bit, 0x200 through 0x2000. The first two are
      // divided as longs.
      int statValue = (int) (zze_2.zza().zzd() / 1024L);
      if (builder.zzc_3) {
        builder.zzb();
        builder.zzc_3 = false;
      }
      zzs message = (zzs) builder.zzb_4;
      message.zza |= 0x200;
      message.zzf = statValue;
      statValue = (int) (zze_2.zza().zze() / 1024L);
      if (builder.zzc_3) {
        builder.zzb();
        builder.zzc_3 = false;
      }
      message = (zzs) builder.zzb_4;
      message.zza |= 0x400;
      message.zzg = statValue;
      // Divided as a double and then truncated by the cast, e.g. 1536 gives 1.
      statValue = (int) (zze_2.zza().zza() / 1024.0);
      if (builder.zzc_3) {
        builder.zzb();
        builder.zzc_3 = false;
      }
      message = (zzs) builder.zzb_4;
      message.zza |= 0x800;
      message.zzh = statValue;
      // The last two values are stored without scaling.
      statValue = (int) zze_2.zza().zzb();
      if (builder.zzc_3) {
        builder.zzb();
        builder.zzc_3 = false;
      }
      message = (zzs) builder.zzb_4;
      message.zza |= 0x1000;
      message.zzi = statValue;
      statValue = (int) zze_2.zza().zzc();
      if (builder.zzc_3) {
        builder.zzb();
        builder.zzc_3 = false;
      }
      message = (zzs) builder.zzb_4;
      message.zza |= 0x2000;
      message.zzj = statValue;
    }

    // Only when a network state was built.
    if (builder != null) {
      com.google.android.libraries.maps.gn.zza logger = zzf;
      new zza();
      logger.zza();
    }

    final zzs state = builder != null ? (zzs) builder.zze() : null;
    // Only the connection flag is compared, so switching from Wi-Fi to cell while staying
    // connected sends no event.
    if (zzk == null || zzk != connected) {
      zzf dispatcher = zzd;
      // The event carries no charging status, only the network state, which may be null.
      dispatcher.zza(new com.google.android.libraries.maps.gi.zza(
              zzb, zze.NETWORK_TYPE_CHANGED, null, state, dispatcher.zzb()));
      // Recorded after the event is handed to the dispatcher.
      zzk = connected;
    }
  }

  @Override
  public final synchronized void zza(boolean charging) {
    // Dispatches only on a change of the charging flag or on the first call.
    if (zzj == null || zzj != charging) {
      com.google.android.libraries.maps.jb.zzf status =
              com.google.android.libraries.maps.gh.zzs.zza(zza, charging);
      zzf dispatcher = zzd;
      dispatcher.zza(new com.google.android.libraries.maps.gi.zza(
              zzb, zze.CHARGING_STATE_CHANGED, status, null, dispatcher.zzb()));
      zzj = charging;
    }
  }
}
