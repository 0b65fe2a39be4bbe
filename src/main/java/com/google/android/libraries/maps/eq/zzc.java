/*
 * Owns one shared zzy builder, zzh, and locks on it for every read and write made here. zza()
 * initialises it once and restores a stored override. zzd() adds pending time zone, service area
 * or device data, an enum preference and a config flag, then builds. If an override is set but not
 * stored, zzd() returns a copy without it, stores "*" and sets zzi. The response method parses
 * zzaa and copies its fields into the builder and preferences. When zzi is set and the reply
 * carries no override, it drops the override from both.
 */
package com.google.android.libraries.maps.eq;

import android.content.SharedPreferences;

import com.google.android.libraries.maps.il.zzcv;
import com.google.android.libraries.maps.il.zzcy;
import com.google.android.libraries.maps.kr.zzdj;
import com.google.android.libraries.maps.kr.zzey;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzav;
import com.google.android.libraries.maps.lv.zzbc;
import com.google.android.libraries.maps.lv.zzbf;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzbn;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcq;
import com.google.android.libraries.maps.ml.zzaa;
import com.google.android.libraries.maps.ml.zzaf;
import com.google.android.libraries.maps.ml.zzy;

import java.io.DataOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps the client properties sent with requests and applies the properties returned by the
 * server.
 */
public final class zzc implements SharedPreferences.OnSharedPreferenceChangeListener {

  /**
   * Preference store that is read for stored values and written with values from server responses.
   */
  public final com.google.android.libraries.maps.fo.zze zza_6;

  private final com.google.android.libraries.maps.eo.zza zzc;

  /**
   * Shared builder. Each write first calls zzb() when zzc_3 is set and clears zzc_3, then edits
   * zzb_4. Every mutation in this class follows that order.
   */
  private final zzy.zza zzh;

  private final com.google.android.libraries.maps.nf.zza<zzey> zze_2;

  private final com.google.android.libraries.maps.ez.zza zzf_2;

  private final com.google.android.libraries.maps.nf.zza<zzdj> zzg_2;

  private final com.google.android.libraries.maps.ai.zza zzd;

  /** Set when properties were built without the override and "*" was stored in its place. */
  private boolean zzi = false;

  public final void zza() {
    synchronized (zzh) {
      zzau.zza builder = zzh;
      // zzj is set only at the end of this method, so every call after the first returns here.
      if (((zzy) builder.zzb_4).zzj) {
        return;
      }

      if (builder.zzc_3) {
        builder.zzb();
        builder.zzc_3 = false;
      }
      zzy instance = (zzy) builder.zzb_4;
      // Bit 0x400 in zza_5 marks zzj as set, and bit 0x800 below marks the override zzk.
      instance.zza_5 |= 0x400;
      instance.zzj = true;

      // Restore a stored override unless it is the "*" placeholder.
      String key = zza_6.zza(com.google.android.libraries.maps.fo.zzg.zzo_2, null);
      // A missing key leaves the override unset. "*" is the placeholder that zzd() stores when it
      // builds properties without the override, so it is never restored as a value.
      if (key != null && !"*".equals(key)) {
        zzau.zza builder2 = zzh;
        if (builder2.zzc_3) {
          builder2.zzb();
          builder2.zzc_3 = false;
        }
        zzy instance2 = (zzy) builder2.zzb_4;
        instance2.zza_5 |= 0x800;
        instance2.zzk = key;
      }
    }
  }

  public zzc(
      com.google.android.libraries.maps.fo.zze prefs,
      com.google.android.libraries.maps.eo.zza countryCodeResolver,
      zzy.zza propertiesBuilder,
      com.google.android.libraries.maps.ai.zza pendingValueProvider,
      com.google.android.libraries.maps.nf.zza<zzey> deviceStateProvider,
      com.google.android.libraries.maps.ez.zza contextProvider,
      com.google.android.libraries.maps.nf.zza<zzdj> configProvider) {
    this.zza_6 = prefs;
    this.zzc = countryCodeResolver;
    this.zzh = propertiesBuilder;
    this.zzd = pendingValueProvider;
    this.zze_2 = deviceStateProvider;
    this.zzf_2 = contextProvider;
    this.zzg_2 = configProvider;
  }

  /**
   * The body is empty, so preference changes do not update the builder.
   */
  @Override
  public final void onSharedPreferenceChanged(
      SharedPreferences sharedPreferences, String key) {}

  /** Whether an override is set on the properties. */
  public final boolean zzb() {
    synchronized (zzh) {
      return (((zzy) zzh.zzb_4).zza_5 & 0x800) != 0;
    }
  }

  public final String zzc() {
    synchronized (zzh) {
      // Reads zzk without checking bit 0x800, so check zzb() first to know whether it is a real
      // override.
      return ((zzy) zzh.zzb_4).zzk;
    }
  }

  /**
   * Applies its updates to the shared builder in a fixed order and returns a built zzy, or a copy
   * without the override when that override is not stored.
   */
  public final zzy zzd() {
    synchronized (zzh) {
      com.google.android.libraries.maps.ij.zzaa<String> pendingTimeZoneId = zzd.zza();
      // Only a present value is written. A present null throws NullPointerException before zzJ or
      // bit 0x80000 change.
      if (pendingTimeZoneId.zza()) {
        synchronized (zzh) {
          zzau.zza builder = zzh;
          String value = pendingTimeZoneId.zzb();
          if (builder.zzc_3) {
            builder.zzb();
            builder.zzc_3 = false;
          }
          zzy instance = (zzy) builder.zzb_4;
          if (value == null) {
            throw new NullPointerException();
          }
          instance.zzb_5 |= 0x80000;
          instance.zzJ = value;
        }
      }
      com.google.android.libraries.maps.fo.zzg serviceAreaKey =
          com.google.android.libraries.maps.fo.zzg.zzN;
      // A non-empty zzN preference takes this branch and skips the device properties entirely. An
      // empty one runs the device-properties branch instead.
      if (!zza_6.zza(serviceAreaKey, "").isEmpty()) {
        String serviceAreaId = zza_6.zza(serviceAreaKey, "");
        if (!serviceAreaId.isEmpty()) {
          synchronized (zzh) {
            zzau.zza builder2 = zzh;
            if (builder2.zzc_3) {
              builder2.zzb();
              builder2.zzc_3 = false;
            }
            ((zzy) builder2.zzb_4).zzN = zzau.zzk();
            zzau.zza builder3 = zzh;
            if (builder3.zzc_3) {
              builder3.zzb();
              builder3.zzc_3 = false;
            }
            zzy instance = (zzy) builder3.zzb_4;
            zzbg<String> list = instance.zzN;
            if (!list.zza()) {
              instance.zzN = zzau.zza(list);
            }
            instance.zzN.add(serviceAreaId);
          }
        }
      } else {
        // Built from the current device state of zze_2 and the zzo() value of zzf_2's context.
        zzcv deviceProperties =
            ((zzcy)
                    ((zzcy) zzcv.zzi().zza(zze_2.zza().zza))
                        .zza(zzcv.zza(zzf_2.zza.zzo())))
                .zza();
        synchronized (zzh) {
          zzau.zza builder4 = zzh;
          // A null result leaves zzs as it was. Otherwise zzs is reset and refilled, so entries
          // from earlier builds are dropped.
          if (deviceProperties != null) {
            if (builder4.zzc_3) {
              builder4.zzb();
              builder4.zzc_3 = false;
            }
            ((zzy) builder4.zzb_4).zzs = zzau.zzi();
            if (builder4.zzc_3) {
              builder4.zzb();
              builder4.zzc_3 = false;
            }
            zzy instance = (zzy) builder4.zzb_4;
            zzbc current = instance.zzs;
            if (!current.zza()) {
              instance.zzs = zzau.zza(current);
            }
            List list = instance.zzs;
            zzav.zza(deviceProperties);
            // Three append paths. A zzbn source is copied element by element, sending zzp items to
            // zza and casting the rest to String. A zzcq source uses addAll. Any other source is
            // checked element by element for null.
            if (deviceProperties instanceof zzbn) {
              List elements = ((zzbn) deviceProperties).zzb();
              zzbn lazyList = (zzbn) list;
              int size1 = list.size();
              for (Object element : elements) {
                // Example: if two elements were appended and the third is null, the message reads
                // "index 2" and both added elements are removed before the throw, restoring the
                // list's earlier size.
                if (element == null) {
                  String message =
                      new StringBuilder(37)
                          .append("Element at index ")
                          .append(lazyList.size() - size1)
                          .append(" is null.")
                          .toString();
                  // Drop the elements added so far before failing.
                  for (int i = lazyList.size() - 1; i >= size1; i--) {
                    lazyList.remove(i);
                  }
                  throw new NullPointerException(message);
                } else if (element instanceof com.google.android.libraries.maps.lv.zzp) {
                  lazyList.zza((com.google.android.libraries.maps.lv.zzp) element);
                } else {
                  lazyList.add((String) element);
                }
              }
            } else if (deviceProperties instanceof zzcq) {
              list.addAll(deviceProperties);
            } else {
              // Presizes an ArrayList so that appending every element needs at most one resize.
              if (list instanceof ArrayList) {
                ((ArrayList) list).ensureCapacity(list.size() + deviceProperties.size());
              }

              int size2 = list.size();
              for (Object element : deviceProperties) {
                if (element == null) {
                  String message =
                      new StringBuilder(37)
                          .append("Element at index ")
                          .append(list.size() - size2)
                          .append(" is null.")
                          .toString();
                  // Drop the elements added so far before failing.
                  for (int i = list.size() - 1; i >= size2; i--) {
                    list.remove(i);
                  }
                  throw new NullPointerException(message);
                }
                list.add(element);
              }
            }
          }
        }
      }

      com.google.android.libraries.maps.fo.zzg shPrefEnum =
          com.google.android.libraries.maps.fo.zzg.zzM;
      com.google.android.libraries.maps.ml.zzp.zzd enumVal = null;
      // The stored string is converted only when zzg.zza accepts the key name. A null conversion
      // result leaves zzK and bit 0x100000 untouched.
      if (com.google.android.libraries.maps.fo.zzg.zza(shPrefEnum.zzO)) {
        enumVal =
            (com.google.android.libraries.maps.ml.zzp.zzd)
                com.google.android.libraries.maps.fo.zze.zza(
                    com.google.android.libraries.maps.ml.zzp.zzd.class,
                    zza_6.zza(shPrefEnum, null));
      }
      if (enumVal != null) {
        synchronized (zzh) {
          zzau.zza builder3 = zzh;
          if (builder3.zzc_3) {
            builder3.zzb();
            builder3.zzc_3 = false;
          }
          zzy instance2 = (zzy) builder3.zzb_4;
          instance2.zzK = enumVal.getNumber();
          instance2.zzb_5 |= 0x100000;
        }
      }

      zzdj config = zzg_2.zza();
      // The flag is only ever set here, never cleared, so once true it stays true in later builds.
      if (config.zzd) {
        synchronized (zzh) {
          zzau.zza builder3 = zzh;
          if (builder3.zzc_3) {
            builder3.zzb();
            builder3.zzc_3 = false;
          }
          zzy instance3 = (zzy) builder3.zzb_4;
          instance3.zza_5 |= 0x20000;
          instance3.zzo = true;
        }
      }

      if (zzb()) {
        com.google.android.libraries.maps.fo.zzg overrideKey =
            com.google.android.libraries.maps.fo.zzg.zzo_2;
        // Override is present in the builder but not under the zzo_2 preference key.
        if (!zza_6.zza(overrideKey)) {
          // The override is not stored: send the properties without it and store "*" instead.
          Thread.currentThread().getName();
          // The shared builder is built, copied into a fresh builder, and the override is cleared
          // on that copy only. The shared builder keeps its override for later calls.
          zzy built = (zzy) zzh.zzg();
          zzau.zza copy = (zzau.zza) built.dynamicMethod(zzau.zzf.NEW_BUILDER, null, null);
          copy.zza(built);
          zzau.zza copyBuilder = (zzy.zza) copy;
          if (copyBuilder.zzc_3) {
            copyBuilder.zzb();
            copyBuilder.zzc_3 = false;
          }
          zzy instance4 = (zzy) copyBuilder.zzb_4;
          instance4.zza_5 &= ~0x800;
          // zzk is reset to the value held by zzy.zzO, along with clearing bit 0x800.
          instance4.zzk = zzy.zzO.zzk;
          zzy withoutOverride = (zzy) copyBuilder.zzg();
          zza_6.zzb(overrideKey, "*");
          // zzi tells the response handler to drop the override if the server's reply does not
          // supply one.
          zzi = true;
          return withoutOverride;
        }
      }

      return (zzy) zzh.zzg();
    }
  }

  /**
   * Returns the live builder rather than a copy. Changes made through it bypass this lock unless
   * the caller also synchronizes on it.
   */
  public final zzy.zza zze() {
    synchronized (zzh) {
      return zzh;
    }
  }

  public final AtomicBoolean zzb = new AtomicBoolean(false);

  /** Writes the client properties into the given {@link DataOutputStream} as a request. */
  public final zzg zza(
      DataOutputStream os,
      zzk tracker,
      com.google.android.libraries.maps.gp.zza creds) {
    synchronized (zzh) {
      // Goes through zzd(), so the request carries the pending updates and the override handling
      // described there.
      return zzo.zza(zzd(), zzaf.zza.CLIENT_PROPERTIES_2_REQUEST, os, tracker);
    }
  }

  public final zzaa zza(
      ByteBuffer respData,
      com.google.android.libraries.maps.fn.zzc methodDescriptors,
      boolean fromDisk)
      throws zzbf {
    // Parsing happens outside the lock. A null parse result returns at once and leaves the builder
    // and preferences unchanged.
    zzaa response =
        (zzaa)
            zzo.zza(
                respData,
                (zzcn) zzaa.zzh.dynamicMethod(zzau.zzf.GET_PARSER, null, null));
    if (response == null) {
      return response;
    }

    synchronized (zzh) {
      // Bit 1 of the response means a time zone id is present. It goes to zzc with bit 1 in the
      // builder and to the zzq preference.
      if ((response.zza & 1) != 0) {
        String timeZoneId = response.zzb;
        synchronized (zzh) {
          zzau.zza builder = zzh;
          if (builder.zzc_3) {
            builder.zzb();
            builder.zzc_3 = false;
          }
          zzy instance = (zzy) builder.zzb_4;
          if (timeZoneId == null) {
            throw new NullPointerException();
          }
          instance.zza_5 |= 1;
          instance.zzc = timeZoneId;

          zza_6.zzb(com.google.android.libraries.maps.fo.zzg.zzq, timeZoneId);
        }
      }

      // Bit 2 means a country code is present. It goes to zze with bit 4 in the builder and to the
      // zzr preference.
      if ((response.zza & 2) != 0) {
        String geoGatedCountryCode = response.zzc;
        synchronized (zzh) {
          String countryCodeBeforeThisLogin = zzc.zza();
          boolean isSameCountry =
              methodDescriptors.zzd_3 == null
                  ? false
                  : methodDescriptors.zzd_3.equals(countryCodeBeforeThisLogin);
          if (isSameCountry) {}

          zzau.zza builder2 = zzh;
          if (builder2.zzc_3) {
            builder2.zzb();
            builder2.zzc_3 = false;
          }
          zzy instance2 = (zzy) builder2.zzb_4;
          if (geoGatedCountryCode == null) {
            throw new NullPointerException();
          }
          instance2.zza_5 |= 4;
          instance2.zze = geoGatedCountryCode;

          zza_6.zzb(com.google.android.libraries.maps.fo.zzg.zzr, geoGatedCountryCode);
        }
      }

      // Responses loaded from disk skip the zzp preference and all override changes, so only a
      // fresh server reply can set or clear the override.
      if (!fromDisk) {
        if ((response.zza & 0x10) != 0) {
          zza_6.zzb(com.google.android.libraries.maps.fo.zzg.zzp, response.zze);
        }

        if ((response.zza & 8) != 0) {
          String newOverride = response.zzd;
          synchronized (zzh) {
            zzau.zza builder = zzh;
            if (builder.zzc_3) {
              builder.zzb();
              builder.zzc_3 = false;
            }
            zzy instance = (zzy) builder.zzb_4;
            if (newOverride == null) {
              throw new NullPointerException();
            }
            instance.zza_5 |= 0x800;
            instance.zzk = newOverride;
            // Storing the real override replaces any "*" placeholder, so the next zzd() call sends
            // it unchanged.
            zza_6.zzb(com.google.android.libraries.maps.fo.zzg.zzo_2, newOverride);
            Thread.currentThread().getName();
          }
        } else if (zzi) {
          Thread.currentThread().getName();
          synchronized (zzh) {
            zzau.zza builder = zzh;
            if (builder.zzc_3) {
              builder.zzb();
              builder.zzc_3 = false;
            }
            zzy instance = (zzy) builder.zzb_4;
            instance.zza_5 &= ~0x800;
            instance.zzk = zzy.zzO.zzk;
          }
          com.google.android.libraries.maps.fo.zze prefs = zza_6;
          String key = com.google.android.libraries.maps.fo.zzg.zzo_2.zzO;
          if (com.google.android.libraries.maps.fo.zzg.zza(key)) {
            // The key is removed directly through the underlying SharedPreferences, and apply()
            // writes the change asynchronously.
            prefs.zza_6.edit().remove(key).apply();
          }
          zzi = false;
        }
      }
      return response;
    }
  }
}
