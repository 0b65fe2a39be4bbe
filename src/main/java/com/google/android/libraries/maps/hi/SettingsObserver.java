/*
 * Sets the shared SettingsChangeFlag.changed flag to true on every content change notification it
 * receives.
 */
package com.google.android.libraries.maps.hi;

import android.database.ContentObserver;

final class SettingsObserver extends ContentObserver {
    public SettingsObserver() {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        SettingsChangeFlag.changed.set(true);
    }
}
