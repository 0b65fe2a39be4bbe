/*
 * Handles one item with its context. It reads optional extensions and fields from the item,
 * chooses one of three result classes, builds a tag through zzb.zza and posts the result on the
 * bus inside a zzo. Metadata from an extension takes precedence. Next, an item that passes zzl.zzv
 * and has non-empty private info gives a short result. Every other item gets a full result
 * assembled from location, ad, latency, alias, level and visibility data.
 */
package com.google.android.libraries.maps.ap;

import util.UrlUtils;

import com.google.android.apps.gmm.map.api.model.zzm;
import com.google.android.apps.gmm.map.api.model.zzt;
import com.google.android.apps.gmm.map.api.model.zzv;
import com.google.android.libraries.maps.bj.zzav;
import com.google.android.libraries.maps.bj.zzay;
import com.google.android.libraries.maps.labels.zzl;
import com.google.android.libraries.maps.bs.zzo;
import com.google.android.libraries.maps.cf.zzaq;
import com.google.android.libraries.maps.jh.zzk;
import com.google.android.libraries.maps.lc.zzag;
import com.google.android.libraries.maps.lc.zzas;
import com.google.android.libraries.maps.lc.zzbo;
import com.google.android.libraries.maps.lc.zzr;
import com.google.android.libraries.maps.lv.zzam;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class zzc implements zzay {
  private final com.google.android.libraries.maps.ek.zzf zzb_4;
  private com.google.android.libraries.maps.ek.zzf zza_6;

  public zzc(com.google.android.libraries.maps.ek.zzf bus) {
    this.zza_6 = bus;
    this.zzb_4 = bus;
  }

  @Override
  public final void zza(Object target, Object context) {
    zzas obj = (zzas) target;
    zzt res = (zzt) context;
    com.google.android.libraries.maps.ek.zzf bus = this.zza_6;
    zzv anchor = res.zzb;
    com.google.android.libraries.maps.ij.zzb<Object> absent = com.google.android.libraries.maps.ij.zzb.zza;
    // Starts as the static fallback entry zzav.zze.zzm; it is replaced only when the item carries
    // the entry extension.
    zzav.zze entry = zzav.zze.zzm;
    zzau.zzg entryExtension = zzav.zza_6;
    // Reads the extension value, converting repeated enum values.
    obj.zza(entryExtension);
    zzam entryExtensions = obj.zzs_2;
    zzau.zzd entryDescriptor = entryExtension.zzd;
    // Only singular extensions are handled; a repeated descriptor throws before any lookup.
    if (entryDescriptor.zzd) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    // An extension counts as present when the map holds a non-null value for its descriptor.
    if (entryExtensions.zza.get(entryDescriptor) != null) {
      obj.zza(entryExtension);
      Object value = obj.zzs_2.zza(entryExtension.zzd);
      if (value == null) {
        // A stored null falls back to the extension's default value in zzb.
        value = entryExtension.zzb;
      } else {
        zzau.zzd d = entryExtension.zzd;
        if (d.zzd) {
          if (d.zzc.zzi == zzem.ENUM) {
            List converted = new ArrayList();
            Iterator iterator = ((List) value).iterator();
            while (iterator.hasNext()) {
              UrlUtils.addConverted(iterator, entryExtension, converted);
            }
            value = converted;
          }
        } else {
          // A singular value is passed through the extension's zza before it is cast to the entry
          // type.
          value = entryExtension.zza(value);
        }
      }

      entry = (zzav.zze) value;
    }

    zzav.zzi payload = zzl.zzi(obj);
    com.google.android.apps.gmm.map.api.model.zzf position = zzl.zzb(obj);
    com.google.android.libraries.maps.lf.zzg mse = zzl.zzs(obj);
    String addr = zzl.zzj(obj);
    com.google.android.libraries.maps.lf.zze searchResponse = zzl.zzq(obj);
    com.google.android.libraries.maps.lg.zza mlr = zzl.zzp(obj);
    zzag privateInfo = zzl.zzd(obj);
    zzm location = anchor.zzd();
    // Bit 32 of payload.zza means the payload carries its own center location, which then replaces
    // the anchor's location.
    boolean queryRegionCenterHasLocation = payload != null && (payload.zza & 32) != 0;

    if (queryRegionCenterHasLocation) {
      com.google.android.libraries.maps.kq.zzb m = payload.zzg;
      if (m == null) {
        // A missing location message falls back to the static instance, so the location is rebuilt
        // from that instance's two coordinates.
        m = com.google.android.libraries.maps.kq.zzb.zzd;
      }

      location = m == null ? null : new zzm(m.zzc, m.zzb_5);
    }
    zzau.zzg metadataExtension = com.google.android.libraries.maps.lc.zzv.zzD;
    obj.zza(metadataExtension);
    zzam metadataExtensions = obj.zzs_2;
    zzau.zzd metadataDescriptor = metadataExtension.zzd;
    if (metadataDescriptor.zzd) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    com.google.android.libraries.maps.dm.zzb metadata = null;

    if (metadataExtensions.zza.get(metadataDescriptor) != null) {
      obj.zza(metadataExtension);
      Object value = obj.zzs_2.zza(metadataExtension.zzd);
      if (value == null) {
        value = metadataExtension.zzb;
      } else {
        zzau.zzd d = metadataExtension.zzd;
        if (d.zzd) {
          if (d.zzc.zzi == zzem.ENUM) {
            List converted = new ArrayList();
            Iterator iterator = ((List) value).iterator();
            while (iterator.hasNext()) {
              UrlUtils.addConverted(iterator, metadataExtension, converted);
            }
            value = converted;
          }
        } else {
          value = metadataExtension.zza(value);
        }
      }

      com.google.android.libraries.maps.mh.zza.zza_2 a = (com.google.android.libraries.maps.mh.zza.zza_2) value;

      // Metadata is built only when bit 1 of the value's flags is set; otherwise it stays null and
      // the later branches choose the result.
      if ((a.zza_5 & 1) == 0) {
        metadata = null;
      } else {
        metadata = new com.google.android.libraries.maps.dm.zzc()
          .zza(false)
          .zzc()
          .zzb()
          .zza(a.zzb)
          .zza(a.zzc)
          .zzb(a.zzc)
          .zzc(a.zzd)
          .zza()
          .zzc()
          .zza(a.zze)
          .zzd();
      }
    }

    com.google.android.libraries.maps.bq.zzf result;
    // Precedence runs: metadata gives a zze result; failing that, an item passing zzl.zzv with
    // non-empty private info gives a zzc result holding only the address and anchor; everything
    // else gets the full zzb result.
    if (metadata != null) {
      absent.getClass();
      result = new com.google.android.libraries.maps.bq.zze(anchor, metadata);
    } else {
      if (zzl.zzv(obj) && privateInfo != null && !privateInfo.zzd.isEmpty()) {
        absent.getClass();
        result = new com.google.android.libraries.maps.bq.zzc(addr, anchor);
      } else {
        com.google.android.libraries.maps.cf.zzd adInfo;

        // No ad info is built when mlr equals the static zzc instance or lacks bit 1.
        if (mlr.equals(com.google.android.libraries.maps.lg.zza.zzc) || (mlr.zza_5 & 1) == 0) {
          adInfo = null;
        } else {
          com.google.android.libraries.maps.li.zza adInfo1 = mlr.zzb;
          if (adInfo1 == null) {
            adInfo1 = com.google.android.libraries.maps.li.zza.zzf;
          }
          // Each of the three ints stays -1 unless its presence bit (2, 4 or 8) is set, so -1
          // marks absence rather than zero. For example, flags 6 (bits 2 and 4) copy
          // revenueShareCents and adIndex and leave adRenderingSessionId at -1.
          int revenueShareCents = -1;
          if ((adInfo1.zza_5 & 2) != 0) {
            revenueShareCents = adInfo1.zzc;
          }

          int adIndex = -1;
          if ((adInfo1.zza_5 & 4) != 0) {
            adIndex = adInfo1.zzd_3;
          }

          int adRenderingSessionId = -1;
          if ((adInfo1.zza_5 & 8) != 0) {
            adRenderingSessionId = adInfo1.zze;
          }

          com.google.android.libraries.maps.li.zzb adRequestSource = com.google.android.libraries.maps.li.zzb.zza(adInfo1.zzb_5);
          // An unrecognised request source number maps to null and is treated as SEARCH_AD.
          if (adRequestSource == null) {
            adRequestSource = com.google.android.libraries.maps.li.zzb.SEARCH_AD;
          }

          adInfo = new com.google.android.libraries.maps.cf.zzd(revenueShareCents, adIndex, adRenderingSessionId, adRequestSource.getNumber());
        }

        zzaq atf = null;
        // atf stays null unless a search response exists and has bit 1 set.
        if (searchResponse != null && (searchResponse.zza & 1) != 0) {
          com.google.android.libraries.maps.li.zzl latencyInfo = searchResponse.zzb;
          if (latencyInfo == null) {
            // A missing latency message falls back to the static zzl.zze instance.
            latencyInfo = com.google.android.libraries.maps.li.zzl.zze;
          }

          String latencyText = latencyInfo.zzc;
          com.google.android.libraries.maps.li.zzl.zza.zza(latencyInfo.zzd);
          atf = new zzaq();
        }

        zzr informationFrameStyle = zzl.zze(obj);
        zzav.zzi aliasPayload;
        // Only entry case 5 holds a zzav.zzi payload. Any other case uses the static zzav.zzi.zzh,
        // whose fields then supply the alias and the timestamp.
        if (entry.zzb == 5) {
          aliasPayload = (zzav.zzi) entry.zzc;
        } else {
          aliasPayload = zzav.zzi.zzh;
        }

        com.google.android.libraries.maps.li.zze alias = com.google.android.libraries.maps.li.zze.zza(aliasPayload.zzc);
        if (alias == null) {
          // An unrecognised alias number becomes UNKNOWN_ALIAS_TYPE.
          alias = com.google.android.libraries.maps.li.zze.UNKNOWN_ALIAS_TYPE;
        }

        Long lastModifiedDateForTapTarget = (entry.zzb == 5 ? (zzav.zzi) entry.zzc : zzav.zzi.zzh).zzd;
        com.google.android.libraries.maps.ca.zze levelIdList = com.google.android.libraries.maps.ca.zze.zza(zzl.zzr(obj));
        boolean visible = zzl.zzf(obj);
        // A missing payload is replaced by the static zzav.zzi.zzh so that its flags can still be
        // read.
        zzav.zzi tapPayload = payload != null ? payload : zzav.zzi.zzh;
        boolean hasCenterLocation = tapPayload.zzb;
        zzl.zzl(obj);
        // False whenever private info is absent.
        boolean overlayIndoor = privateInfo != null && privateInfo.zzi;
        zzk.zza(tapPayload.zze_2);
        absent.getClass();
        result = new com.google.android.libraries.maps.bq.zzb(addr, anchor, location, privateInfo, adInfo, atf, informationFrameStyle, alias, lastModifiedDateForTapTarget, levelIdList, position, mse, visible, hasCenterLocation, overlayIndoor);
      }
    }

    com.google.android.apps.gmm.map.api.model.zzas z = res.zzc;
    zzbo options = res.zzd;
    zzb.zza(res.zza, res.zze, z, options);
    // Each result class is cast to bq.zza here, so all three must be bq.zza at runtime or a
    // ClassCastException is thrown.
    bus.zza(new zzo((com.google.android.libraries.maps.bq.zza) result, (byte) 0));
  }

  @Override
  public final boolean zza(Object target) {
    zzas obj = (zzas) target;
    return true;
  }
}
