/*
 * Builds device identifiers. One is a key made from the build manufacturer, device and model. The
 * other is a client id read through zza from the content resolver under "maps_client_id", with
 * "dev" as the default.
 */
package com.google.android.libraries.maps.util;

import android.content.Context;
import android.os.Build;

public final class DeviceInfo {
    public static String getDeviceKey()
    {
        String manufacturer = Build.MANUFACTURER;
        String device = Build.DEVICE;
        String model = Build.MODEL;
        // Hyphens become underscores so that the "-" separators split the key into exactly three
        // parts, for example "android:acme-dev_1-m1".
        manufacturer = manufacturer.replace('-', '_');
        device = device.replace('-', '_');
        model = model.replace('-', '_');
        // The extra 10 chars cover the 8 of "android:" plus the two separators.
        StringBuilder stringBuilder = new StringBuilder(manufacturer.length() + 10 + device.length() + model.length());
        stringBuilder.append("android:").append(manufacturer);
        stringBuilder.append("-").append(device);
        stringBuilder.append("-").append(model);
        return stringBuilder.toString();
    }

    public static String getClientId(Context paramContext)
    {
        String clientId = "dev";
        try
        {
            clientId = com.google.android.libraries.maps.hi.zza.zza(paramContext.getContentResolver(), "maps_client_id", "dev");
        }
        catch (Exception e) {}
        return clientId;
    }

    private DeviceInfo()
    {
    }

}
