/*
 * Fills in map data on an outgoing tile request: when a map to load exists, the first auxiliary
 * entry without an id gets the map's id, one argument per key-value pair of the map and a trailing
 * mymapslayerid argument, and the edited copy replaces that entry.
 */
package com.google.android.libraries.maps.cj;

import com.google.android.libraries.maps.cf.zzbn;
import com.google.android.libraries.maps.le.zzk;
import com.google.android.libraries.maps.lv.zzau;

import java.util.List;

/**
 * Modifier that fills in the map layer ID.
 */
public final class zzh implements zzp {

  /**
   * Source of the map to load; when its zzd() gives null the request is left unchanged.
   */
  private final zzbn zza_6;

  @Override
  public final void zza(com.google.android.libraries.maps.ca.zzc tileParams,
      com.google.android.libraries.maps.le.zzr.zzb request) {
    com.google.android.libraries.maps.mm.zzx.zzj mapToLoad = this.zza_6.zzd();
    if (mapToLoad == null) {
      return;
    }
    int auxTileIndex = -1;
    for (int i = 0; i < ((com.google.android.libraries.maps.le.zzr) request.zzb_4).zzc.size(); i++) {
      zzk.zzb requestType = zzk.zzb.zza(request.zza(i).zzb_5);
      // Unknown type codes count as TYPE_MAP, so such entries are never chosen.
      if (requestType == null) {
        requestType = zzk.zzb.TYPE_MAP;
      }

      // The map is applied to the first auxiliary tile that has no id yet.
      if (requestType == zzk.zzb.TYPE_AUX &&
          request.zza(i).zzc.isEmpty()) {
        // Example: for entries [map, aux with an id, aux with an empty id] the scan stops with
        // index 2.
        auxTileIndex = i;
        break;
      }
    }

    // No such auxiliary tile in this request, bail.
    if (auxTileIndex == -1) {
      return;
    }

    zzk aux = request.zza(auxTileIndex);
    // Edits go to a new builder merged from the existing entry, then the whole builder is written
    // back at the end.
    zzau.zza auxBuilder = (zzau.zza) aux.dynamicMethod(zzau.zzf.NEW_BUILDER, null, null);
    auxBuilder.zza(aux);
    zzk.zzc auxEditBuilder = (zzk.zzc) auxBuilder;

    String mapId = mapToLoad.zzb;
    // Each field write first runs zzb() and clears the flag when zzc_3 is set, then writes into
    // the held message zzb_4; every write below repeats this order.
    if (auxEditBuilder.zzc_3) {
      auxEditBuilder.zzb();
      auxEditBuilder.zzc_3 = false;
    }
    zzk auxTile = (zzk) auxEditBuilder.zzb_4;
    // Fails on a null value.
    mapId.getClass();
    // Bit 2 of zza_5 marks the id as present.
    auxTile.zza_5 |= 2;
    auxTile.zzc = mapId;

    // For each key-value parameter of the map, create an argument and add it to the aux tile.
    for (com.google.android.libraries.maps.mm.zzx.zzk kvp : mapToLoad.zzc) {

      zzk.zza.zza_2 kvpTemplateArgsEditBuilder =
          (zzk.zza.zza_2) zzk.zza.zzd.zzf();

      String key = kvp.zzb;
      if (kvpTemplateArgsEditBuilder.zzc_3) {
        kvpTemplateArgsEditBuilder.zzb();
        kvpTemplateArgsEditBuilder.zzc_3 = false;
      }
      zzk.zza kvpTemplateArgs = (zzk.zza) kvpTemplateArgsEditBuilder.zzb_4;
      key.getClass();
      // Bit 1 marks the key and bit 2 the value of each argument.
      kvpTemplateArgs.zza_5 |= 1;
      kvpTemplateArgs.zzb = key;

      String value = kvp.zzc;
      if (kvpTemplateArgsEditBuilder.zzc_3) {
        kvpTemplateArgsEditBuilder.zzb();
        kvpTemplateArgsEditBuilder.zzc_3 = false;
      }
      zzk.zza kvpTemplateArgs2 = (zzk.zza) kvpTemplateArgsEditBuilder.zzb_4;
      value.getClass();
      kvpTemplateArgs2.zza_5 |= 2;
      kvpTemplateArgs2.zzc = value;

      auxEditBuilder.zza(kvpTemplateArgsEditBuilder);
    }

    // Always append the mymapslayerid argument as well.
    zzk.zza.zza_2 kvpTemplateArgsEditBuilder =
        (zzk.zza.zza_2) zzk.zza.zzd.zzf();

    String key = "mymapslayerid";
    if (kvpTemplateArgsEditBuilder.zzc_3) {
      kvpTemplateArgsEditBuilder.zzb();
      kvpTemplateArgsEditBuilder.zzc_3 = false;
    }
    zzk.zza kvpTemplateArgs = (zzk.zza) kvpTemplateArgsEditBuilder.zzb_4;
    kvpTemplateArgs.zza_5 |= 1;
    kvpTemplateArgs.zzb = key;

    String value = mapToLoad.zzd;
    if (kvpTemplateArgsEditBuilder.zzc_3) {
      kvpTemplateArgsEditBuilder.zzb();
      kvpTemplateArgsEditBuilder.zzc_3 = false;
    }
    zzk.zza kvpTemplateArgs2 = (zzk.zza) kvpTemplateArgsEditBuilder.zzb_4;
    value.getClass();
    kvpTemplateArgs2.zza_5 |= 2;
    kvpTemplateArgs2.zzc = value;

    auxEditBuilder.zza(kvpTemplateArgsEditBuilder);

    // Writes back at the same index that was copied, so no other entry changes.
    request.zza(auxTileIndex, auxEditBuilder);
  }

  @Override
  public final boolean zza(
      List<zzr> tilesInRequest, zzr modifiableTile) {
    // Applies to every tile of the request.
    return true;
  }

  public zzh(zzbn tileSource) {
    this.zza_6 = tileSource;
  }
}
