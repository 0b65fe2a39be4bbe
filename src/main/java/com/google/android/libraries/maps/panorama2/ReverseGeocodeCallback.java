/*
 * Handles a reverse geocode reply for the panorama id given at construction. If that id still
 * matches the view's current target, it sets the view's content description to the title followed
 * by the first address text, or by the subtitle when there is none.
 */
package com.google.android.libraries.maps.panorama2;

import com.google.android.libraries.maps.core.ReverseGeocodeListener;
import com.google.android.libraries.maps.core.ReverseGeocodeResult;
import com.google.android.libraries.maps.renderer.PanoramaTarget;
import com.google.android.libraries.maps.util.Preconditions2;
import com.google.android.libraries.maps.util.Strings;

final class ReverseGeocodeCallback implements ReverseGeocodeListener {
  private final PanoramaView view;
  private final String panoId;

  public ReverseGeocodeCallback(PanoramaView panoramaView, String str) {
    this.view = panoramaView;
    this.panoId = str;
  }

  @Override
  public final void onReverseGeocode(ReverseGeocodeResult reverseGeocodeResult) {
    PanoramaView panoramaView = this.view;
    String str = this.panoId;
    // Both the captured id and the result are checked for null before any use.
    Preconditions2.checkNotNull(str, "requestedPanoId");
    Preconditions2.checkNotNull(reverseGeocodeResult, "reverseGeocode");
    PanoramaTarget target = panoramaView.targetProvider.get();
    // Only update the description if the result still belongs to the displayed panorama.
    if (!target.isEmpty() && Strings.equal(str, target.panoId)) {
      String str2 = "%s: %s";
      // With title "T" and a first entry whose text is "A", this gives "T: A"; with zero addresses
      // and subtitle "S", it gives "T: S".
      panoramaView.setContentDescription(reverseGeocodeResult.getAddressCount() > 0 ? String.format(str2, panoramaView.title, reverseGeocodeResult.getFirstEntry().getText()) : String.format(str2, panoramaView.title, panoramaView.subtitle));
    }
  }
}
