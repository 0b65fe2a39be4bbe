// Stand-in for the Maps SDK v3 beta's com.google.android.libraries.maps.UiSettings (the SDK is not
// served): whether the map reacts to gestures (the stand-in's long press).
package com.google.android.libraries.maps;

public final class UiSettings {
    boolean gesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }
}
