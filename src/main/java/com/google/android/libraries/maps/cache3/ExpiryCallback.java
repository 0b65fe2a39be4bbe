package com.google.android.libraries.maps.cache3;

import com.google.android.libraries.maps.ca.Building;
import com.google.android.libraries.maps.ca.Level;

/**
 * A {@link LoadCallback} that passes a loaded building on to the {@link FocusManager} together
 * with the given level and time.
 */
final class ExpiryCallback implements LoadCallback {
  private final FocusManager owner;
  private final Level focus;
  private final long time;

  public ExpiryCallback(FocusManager owner, Level focus, long time) {
    this.owner = owner;
    this.focus = focus;
    this.time = time;
  }

  @Override
  public final void onLoaded(Object id, Object tile) {
    // Unlike TimestampCallback, passes the level captured at construction instead of null,
    // together with the time.
    owner.onBuildingLoadedAt(focus, (Building) tile, time);
  }
}
