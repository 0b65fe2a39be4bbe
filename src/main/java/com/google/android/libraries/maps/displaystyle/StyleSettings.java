/*
 * Defines a message type whose single field maps String keys to Integer values. Its map defaults
 * mark the value kind as ENUM with the number of TRIP_RESULT_DISPLAY_STYLE_UNSPECIFIED as default,
 * and dynamicMethod passes those defaults together with StyleValidator.INSTANCE to zzau.zza; the
 * other ordinals return a constant byte, nothing, new instances or builders, the default instance,
 * or a parser cached after first use.
 */
package com.google.android.libraries.maps.displaystyle;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbv;
import com.google.android.libraries.maps.lv.zzbx;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzef;

public final class StyleSettings extends zzau<StyleSettings, StyleSettings.Builder> implements zzcf {
    public static final StyleSettings DEFAULT_INSTANCE = new StyleSettings();
    private static volatile zzcn<StyleSettings> parser;
    public zzbx<String, Integer> styles = zzbx.zzb;

    public static final class MapDefaults {
        /**
         * Stores the constant's number rather than the constant itself, boxed to match the map's
         * Integer value type.
         */
        public static final zzbv<String, Integer> DEFAULTS = zzbv.zza(zzef.STRING, "", zzef.ENUM, Integer.valueOf(DisplayStyle.TRIP_RESULT_DISPLAY_STYLE_UNSPECIFIED.getNumber()));
    }

    private StyleSettings() {
    }

    public static final class Builder extends zzau.zza<StyleSettings, Builder> implements zzcf {
        public Builder() {
            super(StyleSettings.DEFAULT_INSTANCE);
        }
    }

    // Handles the generated-message operations selected by the method ordinal.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                DisplayStyle unspecified = DisplayStyle.TRIP_RESULT_DISPLAY_STYLE_UNSPECIFIED;
                // StyleValidator.INSTANCE is passed beside the map defaults; it answers true only
                // for ints that DisplayStyle.forNumber resolves to a constant.
                return zzau.zza(DEFAULT_INSTANCE, "", new Object[]{"", MapDefaults.DEFAULTS, StyleValidator.INSTANCE});
            case 3:
                return new StyleSettings();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Creates the shared parser once, with double-checked locking.
                zzcn localParser = parser;
                if (localParser == null) {
                    synchronized (StyleSettings.class) {
                        // Re-checks under the lock so a parser set by another thread meanwhile is
                        // reused instead of replaced.
                        localParser = parser;
                        if (localParser == null) {
                            localParser = new zzau.zzc<>(DEFAULT_INSTANCE);
                            parser = localParser;
                        }
                    }
                }
                return localParser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers execute in source
        // order.
        zzau.zza(StyleSettings.class, DEFAULT_INSTANCE);
    }
}
