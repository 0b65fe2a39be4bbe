package com.google.android.libraries.maps.cache3;

import com.google.android.libraries.maps.ca.Building;
import com.google.android.libraries.maps.ca.Level;

/**
 * A {@link LoadCallback} that passes a loaded building on to the {@link FocusManager} when the
 * building's resolved level is still the expected one.
 */
final class FocusCallback implements LoadCallback {
  private final FocusManager owner;
  private final Level expected;

  public FocusCallback(FocusManager owner, Level expected) {
    this.owner = owner;
    this.expected = expected;
  }

  @Override
  public final void onLoaded(Object id, Object value) {
    FocusManager owner = this.owner;
    Level expected = this.expected;
    Building building = (Building) value;

    Level focused;
    // The focus state is read under the owner's monitor.
    synchronized (owner) {
      focused = owner.focusState.resolveFocus(building);
    }
    // Dropped unless both levels exist and their level ids are equal, so a focus change since
    // construction discards the load.
    if (focused == null || expected == null
        || !focused.levelId.id.equals(expected.levelId.id)) {
      return;
    }

    owner.onBuildingLoaded(null, building);
  }
}
