/*
 * Mutable holder pairing a Settings object with a LocationSuccessListener; both fields stay null
 * until assigned.
 */
package app.localdata;

import com.garnolio.fenrilin.manager.local.LocationSuccessListener;

import settings.Settings;

public final class LocalDataHolder {
    public Settings settings;
    public LocationSuccessListener localDataManager;
}
