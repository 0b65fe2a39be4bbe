/*
 * Turns touch gestures on the map view into marker, location-dot, overlay and map callbacks. A
 * long press on the selected marker's bounds goes to that marker's zze callback; elsewhere it is
 * projected to a LatLng and passed to the view's zzf listener. A confirmed single tap is tried in
 * turn against the selected marker, the my-location dot, markers near the tap and then overlays,
 * and falls back to zza on the map view when none takes it. Marker picking shares zzn's zzj tap
 * state, so successive taps cycle through overlapping markers.
 */
package com.google.android.libraries.maps.kd;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.libraries.maps.ka.zzda;
import com.google.android.libraries.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class zzo extends GestureDetector.SimpleOnGestureListener
  implements com.google.android.libraries.maps.kb.zzk
{
  private final zzk zza;
  private final zzn zzb;
  private final zzl zzc;

  public zzo(zzk mapView, zzn overlayManager, zzl myLocation)
  {
    this.zza = mapView;
    this.zzb = overlayManager;
    this.zzc = myLocation;
  }

  @Override
  public final void zzb()
  {
  }

  @Override
  public final void zzc()
  {
  }

  @Override
  public final boolean zza()
  {
    return false;
  }

  @Override
  public final boolean onDown(MotionEvent event)
  {
    // Returning true makes GestureDetector.onTouchEvent report the down event as consumed.
    return true;
  }

  @Override
  public final void onLongPress(MotionEvent event)
  {
    zzn overlayManager = this.zzb;
    boolean handled;
    if (overlayManager.zza(event.getX(), event.getY()))
    {
      zzda selected = overlayManager.zzf;
      selected.zzb.zze(selected);
      handled = true;
    }
    else
    {
      handled = false;
    }

    if (!handled)
    {
      zzk mapView = this.zza;
      zzu projection = mapView.zzd;
      // Without a projection or a listener the long press is dropped; the float coordinates are
      // truncated to whole pixels.
      if (projection != null && mapView.zzf != null)
      {
        LatLng latLng = projection.zza(new Point((int) event.getX(), (int) event.getY()));
        mapView.zzf.zza(latLng);
      }
    }
  }

  @Override
  public final boolean zza(com.google.android.libraries.maps.kb.zzm event)
  {
    return false;
  }

  @Override
  public final boolean zza(com.google.android.libraries.maps.kb.zzo event)
  {
    return false;
  }

  @Override
  public final boolean zza(com.google.android.libraries.maps.kb.zzs event)
  {
    return false;
  }

  @Override
  public final boolean onSingleTapConfirmed(MotionEvent event)
  {
    zzn overlayManager = this.zzb;
    boolean handled;
    if (overlayManager.zza(event.getX(), event.getY()))
    {
      zzda selected = overlayManager.zzf;
      selected.zzb.zzd(selected);
      handled = true;
    }
    else
    {
      // A tap outside the selected marker's bounds calls zzh on it, if one is selected, before
      // other targets are tried.
      overlayManager.zzb();
      handled = false;
    }

    if (!handled)
    {
      zzl myLocation = this.zzc;
      if (myLocation.zzb && myLocation.zzd != null && myLocation.zzg != null)
      {
        float x = event.getX();
        float y = event.getY();
        Point center = myLocation.zzh;
        boolean nearDot;
        if (center != null)
        {
          double dxSquared = Math.pow(x - center.x, 2.0);
          // Hit when the squared distance from the dot centre zzh is below (zzi + 10)²; with zzi =
          // 20, a tap 25 px to the right gives 625 < 900 and counts.
          nearDot = Math.pow(y - myLocation.zzh.y, 2.0) + dxSquared < Math.pow(myLocation.zzi + 10.0F, 2.0);
        }
        else
        {
          nearDot = false;
        }
        handled = nearDot ? myLocation.zzg.zzc() : false;
      }
      else
      {
        handled = false;
      }
    }

    if (!handled)
    {
      float x = event.getX();
      float y = event.getY();
      zzj tapState = overlayManager.zze;
      List<zzm> candidates = overlayManager.zzb;
      float pointX = x;
      float pointY = y;
      zzda hit;
      // Repeated taps near the same spot cycle through the overlapping markers, highest z-index first.
      while (true)
      {
        int roundX = Math.round(pointX);
        int roundY = Math.round(pointY);
        Point anchor = tapState.zzc;
        if (anchor == null)
        {
          tapState.zzc = new Point(roundX, roundY);
        }
        else
        {
          int dx = roundX - anchor.x;
          int dy = roundY - anchor.y;
          // 900 is 30 squared: the anchor stays put while taps land within 30 px of it, so nearby
          // taps share one candidate list, and jumps to the new tap otherwise.
          if (dy * dy + dx * dx > 900)
          {
            anchor.x = roundX;
            anchor.y = roundY;
          }
        }

        int anchorX = tapState.zzc.x;
        int anchorY = tapState.zzc.y;
        ArrayList<zzm> nearby = new ArrayList<>();
        for (zzm marker : candidates)
        {
          // Only markers whose zzj() is true are candidates, measured from the anchor to the
          // centre of their zzh() rectangle.
          if (marker.zza.zzj())
          {
            Rect bounds = marker.zzh();
            float dx = anchorX - bounds.exactCenterX();
            float dy = anchorY - bounds.exactCenterY();
            if (dy * dy + dx * dx < 900.0F)
              nearby.add(marker);
          }
        }

        List<zzm> previous = tapState.zza;
        boolean sameAsBefore = nearby.size() == previous.size();
        // The comparison is order-sensitive: a changed list, even the same markers reordered,
        // replaces zza and forgets which markers were tried.
        for (int index = 0; sameAsBefore && index < nearby.size(); index++)
        {
          if (!nearby.get(index).equals(previous.get(index)))
            sameAsBefore = false;
        }
        if (!sameAsBefore)
        {
          tapState.zza = nearby;
          tapState.zzb.clear();
        }

        hit = null;
        if (tapState.zza.isEmpty())
          break;

        zzm top = null;
        float topZIndex = -3.4028235E38F;
        // Picks the highest zzo() among untried markers; because of >=, a tie goes to the later
        // marker in the list.
        for (zzm marker : tapState.zza)
        {
          if (!tapState.zzb.contains(marker) && Float.compare(marker.zza.zzo(), topZIndex) >= 0)
          {
            topZIndex = marker.zza.zzo();
            top = marker;
          }
        }

        Set<zzm> tried = tapState.zzb;
        if (top != null)
        {
          // The marker counts as tried even if the bounds check below then rejects the tap.
          tried.add(top);
          hit = top.zza;
          break;
        }
        // Every candidate was tried: clear the set and loop again, which restarts the cycle at the
        // highest z-index.
        tried.clear();
        pointX = roundX;
        pointY = roundY;
      }

      boolean insideMarker;
      if (hit != null && hit.zzj())
      {
        Rect bounds = hit.zzB();
        // The final test uses the zzB() rectangle grown by 10 px per side and the real tap point,
        // not the anchor; edges count as inside.
        Rect padded = new Rect(bounds.left - 10, bounds.top - 10, bounds.right + 10, bounds.bottom + 10);
        insideMarker = x >= padded.left && x <= padded.right && y >= padded.top && y <= padded.bottom;
      }
      else
      {
        insideMarker = false;
      }

      boolean markerTapped;
      if (insideMarker)
      {
        hit.zzb.zzc(hit);
        markerTapped = true;
      }
      else
      {
        markerTapped = false;
      }

      handled = true;
      if (!markerTapped)
      {
        boolean overlayHit = false;
        // Overlays are checked from last added to first; the first whose zza(x, y) is true takes
        // the tap.
        for (int index = overlayManager.zza.size() - 1; index >= 0; index--)
        {
          if (overlayManager.zza.get(index).zza(x, y))
          {
            overlayHit = true;
            break;
          }
        }
        if (!overlayHit)
          handled = false;
      }
    }

    // Taps no target claimed go to the map view's zza, whose result is returned.
    return !handled ? this.zza.zza(event) : handled;
  }
}
