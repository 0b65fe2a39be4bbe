/*
 * Static helpers that derive text rendering values from a label style: a clamped text size, the
 * text color, an outline color matched to the text's brightness, the outline width and a typeface
 * built from style bits. The outline width depends on the outline color, which in turn uses the
 * text color when the style has no outline.
 */
package com.google.android.libraries.maps.cw;

import android.graphics.Color;
import android.graphics.Typeface;

import com.google.android.libraries.maps.cf.zzai;
import com.google.android.libraries.maps.cf.zzav;
import com.google.android.libraries.maps.cf.zzbg;

public final class zza {
    /**
     * Fallback text color, used when the style has no outline style or its color is 0.
     */
    private static final int zza = -9541545;

    /**
     * Clamps zzd * i to the range from zzb to zzc_3, then multiplies by f; for example, zzd 2 and
     * i 10 give 20, clamped to a range of 12 to 16 that becomes 16, times f.
     */
    public static float zza(int i, zzd config, float f) {
        return Math.max(config.zzb, Math.min(config.zzc_3, config.zzd * i)) * f;
    }

    public static int zza(zzav style) {
        if (style.zzd()) {
            return style.zzp.zzb();
        }
        int textColor = zzc(style);
        // Outline alpha is 160/255 of the text alpha, so an opaque text color gives an alpha of
        // 160.
        int i = (textColor >>> 24) * 160 / 255;
        // Perceived brightness of the text color picks a grey or white outline.
        int i4 = (((textColor >>> 16) & 255) * 77) + (((textColor >>> 8) & 255) * 151) + ((textColor & 255) * 28);
        return (i4 / 256 < 192 ? 16777215 : 8421504) | (i << 24);
    }

    public static Typeface zza(int i) {
        Typeface create = null;
        int i3;
        // Zero or negative style bits skip all checks and give the default typeface in normal
        // style.
        if (i > 0) {
            // Bits map to the Typeface.BOLD (1) and Typeface.ITALIC (2) flags.
            i3 = zzai.zze(zzbg.zza, i) ? 1 : 0;
            if (zzai.zze(zzbg.zzb_4, i)) {
                i3 |= 2;
            }
            if (zzbg.zza(i)) {
                create = Typeface.create("sans-serif-condensed", i3);
            } else if (zzai.zze(zzbg.zzc, i)) {
                create = Typeface.create("sans-serif-light", i3);
            } else if (zzai.zze(zzbg.zzd, i)) {
                try {
                    create = Typeface.create("sans-serif-medium", i3);
                } catch (Exception unused) {
                }
                // If no medium family can be created, the bold bit is added so the default
                // typeface still looks heavier.
                if (create == null) {
                    i3 |= 1;
                }
            }
        } else {
            i3 = 0;
        }
        return create == null ? Typeface.defaultFromStyle(i3) : create;
    }

    public static float zzb(zzav style) {
        zzbg outlineStyle = style.zzp;
        float width = outlineStyle != null ? outlineStyle.zzd() : 2.8f;
        // A fully transparent outline color gives width 0; without an outline style the width
        // defaults to 2.8.
        if (Color.alpha(zza(style)) == 0) {
            return 0.0f;
        }
        return width;
    }

    public static int zzc(zzav style) {
        int i;
        if (style.zzd()) {
            i = style.zzp.zza();
        } else {
            i = zza;
        }
        // A color of 0 from the style counts as unset and falls back to the default.
        return i == 0 ? zza : i;
    }
}
