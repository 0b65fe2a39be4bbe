/*
 * Completion callback for one sent batch: on failure every request waiting on the batch's tiles
 * gets the error, and on success each parsed tile goes to every request waiting on its key; both
 * paths log the result with the batch's tile type and count it by status.
 */
package com.google.android.libraries.maps.cj;

import com.google.android.libraries.maps.go.zzam;
import com.google.android.libraries.maps.ij.zzad;
import com.google.android.libraries.maps.le.zzag;
import com.google.android.libraries.maps.lv.zzbg;

import java.util.ArrayList;
import java.util.List;

final class zzn implements com.google.android.libraries.maps.ey.zze {

  @Override
  public final void zza(com.google.android.libraries.maps.ey.zzf response,
      com.google.android.libraries.maps.ey.zzo error) {
    if (error.equals(com.google.android.libraries.maps.ey.zzo.zzb)
        || error.equals(com.google.android.libraries.maps.ey.zzo.zzd)
        || error.equals(com.google.android.libraries.maps.ey.zzo.zzj)) {
      // For these statuses the request's entries are read; the value is not used.
      zzbg<zzag> requestEntries = ((com.google.android.libraries.maps.le.zzr) response.zza).zzb_5;
    }

    // Passes the error to every pending request of each tile in the batch; each key must still be
    // pending, as taking it throws otherwise.
    zzb.zza(zza_6, error);

    com.google.android.libraries.maps.cg.zza.zza(zzb.zzc, zzi.zza(zza_6), response, error.zza());

    // Count the result by its status.
    zzb.zza_6.zza(error.zza(), 1);
  }

  @Override
  public final void zza(com.google.android.libraries.maps.ey.zzf response, Object responseBody) {
    com.google.android.libraries.maps.le.zzy responseProto =
        (com.google.android.libraries.maps.le.zzy) responseBody;
    List<zzad<zzr, zzt>>
        responses = new ArrayList<>();
    try {
      // Splits the response into request and tile pairs; a parse failure is handled like a failed
      // request.
      responses = zza_6.zza(responseProto);
    } catch (IllegalArgumentException e) {
      final com.google.android.libraries.maps.ey.zzo error =
          com.google.android.libraries.maps.ey.zzo.zza(e);
      zzb.zza(zza_6, error);

      com.google.android.libraries.maps.cg.zza.zza(zzb.zzc, zzi.zza(zza_6), response, error.zza());

      // Count the result by its status.
      zzb.zza_6.zza(error.zza(), 1);
      return;
    }

    zzi batcher = zzb;
    List<zzad<zzr, zzt>> responseParts = responses;

    // Process each response part.
    for (zzad<zzr, zzt> responsePart : responseParts) {
      zzr request = responsePart.zza;
      zzt tile = responsePart.zzb;
      // Taking removes the key's waiters, so each key is delivered once; a key no longer pending
      // throws.
      List<zzr> taken = batcher.zza(request.zza());

      for (zzr taker : taken) {
        taker.zzd.zza(tile);
      }
    }

    // All responses have been processed.
    com.google.android.libraries.maps.cg.zza.zza(zzb.zzc, zzi.zza(zza_6), response, zzam.SUCCESS);

    // Count the success.
    zzb.zza_6.zza(zzam.SUCCESS, 1);
  }

  /**
   * Batcher whose pending table and counters this callback updates.
   */
  private final zzi zzb;

  private final zzm zza_6;

  public zzn(zzi batcher, zzm batch) {
    this.zzb = batcher;
    this.zza_6 = batch;
  }
}
