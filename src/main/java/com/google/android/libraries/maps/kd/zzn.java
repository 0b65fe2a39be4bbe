/*
 * Keeps the map's marker and overlay state: a list of zzw overlays, two lists of zzm markers, the
 * selected zzda with its bounds, tap-cycling state in zze and two comparators. Factory methods
 * wrap incoming models in zzm, zzt or zzv objects that keep a reference back to this instance,
 * while ground and tile overlays yield null. Changes to the overlay list or the selection
 * invalidate the zzk view so it redraws.
 */
package com.google.android.libraries.maps.kd;

import com.google.android.libraries.maps.ka.zzal;
import com.google.android.libraries.maps.ka.zzbj;
import com.google.android.libraries.maps.ka.zzbk;
import com.google.android.libraries.maps.ka.zzcz;
import com.google.android.libraries.maps.ka.zzda;
import com.google.android.libraries.maps.ka.zzdb;
import com.google.android.libraries.maps.ka.zzdi;
import com.google.android.libraries.maps.ka.zzdj;
import com.google.android.libraries.maps.ka.zzdk;
import com.google.android.libraries.maps.ka.zzdm;
import com.google.android.libraries.maps.ka.zzeq;
import com.google.android.libraries.maps.ka.zzet;

import java.util.ArrayList;
import java.util.List;

public final class zzn
  implements zzdb.zza, zzdj
{
  public final zzk zzd;
  public final List<zzw> zza = new ArrayList<>();
  public final List<zzm> zzb = new ArrayList<>();
  public final List<zzm> zzc = new ArrayList<>();
  /**
   * Currently selected marker, or null; zza(float, float) can only report a hit while this is set.
   */
  public zzda zzf;
  /**
   * Left, top, width and height of the selected marker's bounds, in the same coordinates as tap
   * points, as read by zza(float, float).
   */
  public float zzg;
  public float zzh;
  public float zzi;
  public float zzj;
  public final zzj zze = new zzj();
  public final zzp zzk = new zzp();
  public final zzq zzl = new zzq();

  public zzn(zzk mapView)
  {
    this.zzd = mapView;
  }

  public final void zza(zzm marker)
  {
    zzda markerImpl = marker.zza;
    // The selection is cleared before the zzf callback runs, so the callback already sees no
    // selected marker.
    if (zzf == markerImpl)
    {
      zzf = null;
      markerImpl.zzb.zzf(markerImpl);
    }

    zzd.invalidate();
  }

  // True when a marker is selected and the point lies inside the bounds held in zzg, zzh, zzi and zzj.
  public final boolean zza(float x, float y)
  {
    if (zzf != null)
    {
      float left = this.zzg;
      if (x >= left && x <= left + zzi)
      {
        float top = this.zzh;
        if (y >= top && y <= top + zzj)
          return true;
      }
    }
    return false;
  }

  public final void zzb()
  {
    zzda selected = this.zzf;
    if (selected != null)
      selected.zzh();
  }

  @Override
  public final zzbj zza(zzbk model)
  {
    com.google.android.libraries.maps.jx.zzo.zzb(model, "model");
    // Callers receive null rather than a ground overlay; the feature name is passed to jx.zzn.zzb
    // first.
    com.google.android.libraries.maps.jx.zzn.zzb("Ground Overlays");
    return null;
  }

  @Override
  public final zzet zza(zzeq tileOverlay)
  {
    com.google.android.libraries.maps.jx.zzo.zzb(tileOverlay, "tileOverlay");
    com.google.android.libraries.maps.jx.zzn.zzb("Tile Overlays");
    return null;
  }

  public final zzda zzc()
  {
    // Returns the marker's zzda only when zzc holds exactly one entry; null when it is empty or
    // holds several.
    if (zzc.size() == 1)
      return zzc.get(0).zza;
    return null;
  }

  @Override
  public final List<zzda> zza()
  {
    // A new list is built on each call, so callers can change it without touching zzc.
    ArrayList<zzda> markerImpls = new ArrayList<>();
    for (zzm marker : zzc)
    {
      markerImpls.add(marker.zza);
    }

    return markerImpls;
  }

  @Override
  public final zzcz zza(zzda markerImpl)
  {
    com.google.android.libraries.maps.jx.zzo.zzb(markerImpl, "markerImpl");

    return new zzm(markerImpl, this);
  }

  @Override
  public final zzdi zza(zzal model)
  {
    com.google.android.libraries.maps.jx.zzo.zzb(model, "model");

    return new zzt(model, this);
  }

  @Override
  public final zzdi zza(zzdk model)
  {
    com.google.android.libraries.maps.jx.zzo.zzb(model, "model");

    return new zzt(model, this);
  }

  @Override
  public final zzdm.zza zza(zzdm model)
  {
    com.google.android.libraries.maps.jx.zzo.zzb(model, "model");

    return new zzv(model, this);
  }

  public final void zza(zzw overlay)
  {
    // Duplicates are not checked; removing an overlay that is absent leaves the list unchanged but
    // still invalidates the view.
    zza.add(overlay);
    zzd.invalidate();
  }

  public final void zzb(zzw overlay)
  {
    zza.remove(overlay);
    zzd.invalidate();
  }

  public final boolean zzd()
  {
    return zzc.size() > 1;
  }
}
