/*
 * A LoadCallback that casts the loaded value to Building and reports it, with the stored time and
 * no level, to FocusManager.onBuildingLoadedAt.
 */
package com.google.android.libraries.maps.cache3;

import com.google.android.libraries.maps.ca.Building;

final class TimestampCallback implements LoadCallback {
  private final FocusManager owner;
  private final long time;

  public TimestampCallback(FocusManager owner, long time) {
    this.owner = owner;
    this.time = time;
  }

  @Override
  public final void onLoaded(Object id, Object value) {
    owner.onBuildingLoadedAt(null, (Building) value, time);
  }
}
