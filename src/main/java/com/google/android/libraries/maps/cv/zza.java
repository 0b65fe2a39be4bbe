/*
 * Computes the padded box of a callout label from its style and anchor position. Padding and extra
 * sizes from the text box style set the four insets, the anchor's ordinal decides which side gets
 * an extra amount, and every inset is multiplied by the scale and rounded into the rectangle zzg.
 * zze and zzf are then derived from zzg through zza(RectF) and zzb(RectF). Anchors that are not
 * supported are only logged through zzo.zzb, and the anchor is still stored.
 */
package com.google.android.libraries.maps.cv;

import android.graphics.RectF;

import com.google.android.libraries.maps.cf.zzav;
import com.google.android.libraries.maps.cf.zzbe;
import com.google.android.libraries.maps.cx.zzb;
import com.google.android.libraries.maps.util.zzo;
import com.google.android.libraries.maps.il.zzdw;
import com.google.android.libraries.maps.il.zziq;
import com.google.android.libraries.maps.lc.zzcj;

public final class zza {
    private final float zzj;
    private final float zzi;
    private final float zzh;
    private final boolean zzk;
    public RectF zzg;
    public com.google.android.libraries.maps.lc.zza.zza_2 zzd;
    public final float zzb;
    public float zze;
    public final zzav zza_6;
    public float zzf;
    public final float zzc;

    public zza(float horizontalPadding, float verticalPadding, float width, float height, com.google.android.libraries.maps.lc.zza.zza_2 anchorPosition, zzav style) {
        this(horizontalPadding, verticalPadding, width, height, anchorPosition, style, 1.0f, true);
    }

    /**
     * The scale multiplies every inset; the six-argument constructor uses a scale of 1.
     */
    public zza(float horizontalPadding, float verticalPadding, float width, float height, com.google.android.libraries.maps.lc.zza.zza_2 anchorPosition, zzav style, float scale, boolean validateAnchor) {
        RectF rectF;
        new zzb(0.0f, 0.0f, 0.0f, 0.0f);
        this.zza_6 = style;
        this.zzb = horizontalPadding;
        this.zzc = verticalPadding;
        // Half the width and half the height are kept only to be subtracted in zza(RectF).
        this.zzi = width / 2.0f;
        this.zzj = height / 2.0f;
        this.zzh = scale;
        zzbe textBoxStyle = style.zzq;
        float rectLeft = 0.0f;
        // Without a text box style the rectangle is all zero, so zze reduces to the horizontal
        // padding minus both halves.
        if (textBoxStyle == null) {
            zzo.zzb("Styles for GLCalloutLabels should have a TextBoxStyle.");
            rectF = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        } else {
            // Each side starts as a shared base, zzg() horizontally or zzh() vertically, plus that
            // side's own amount.
            float left = textBoxStyle.zzg() + textBoxStyle.zzq();
            float top = textBoxStyle.zzh() + textBoxStyle.zzr();
            float right = textBoxStyle.zzg() + textBoxStyle.zzs();
            float bottom = textBoxStyle.zzh() + textBoxStyle.zzt();
            // Extra insets depend on the anchor position's ordinal.
            switch (anchorPosition.ordinal()) {
                case 0:
                    rectLeft = left;
                    break;
                case 1:
                    right += textBoxStyle.zzi();
                    rectLeft = left;
                    break;
                case 2:
                    rectLeft = left + textBoxStyle.zzi();
                    break;
                case 3:
                    bottom += textBoxStyle.zzi();
                    rectLeft = left;
                    break;
                case 4:
                    right += textBoxStyle.zzk();
                    bottom += textBoxStyle.zzk();
                    rectLeft = left;
                    break;
                case 5:
                    rectLeft = left + textBoxStyle.zzk();
                    bottom += textBoxStyle.zzk();
                    break;
                case 6:
                    top += textBoxStyle.zzi();
                    rectLeft = left;
                    break;
                case 7:
                    right += textBoxStyle.zzk();
                    top += textBoxStyle.zzk();
                    rectLeft = left;
                    break;
                case 8:
                    rectLeft = left + textBoxStyle.zzk();
                    top += textBoxStyle.zzk();
                    break;
                // For an unknown ordinal, left stays 0 and the other sides are zeroed, which gives
                // an empty rectangle.
                default:
                    zzo.zzb("Anchor position is not supported.");
                    top = 0.0f;
                    right = 0.0f;
                    bottom = 0.0f;
                    break;
            }
            // Each side is scaled and rounded separately; for example, 3.4 at scale 2 gives 6.8,
            // which becomes 7.
            rectF = new RectF(zza(rectLeft), zza(top), zza(right), zza(bottom));
        }
        this.zzg = rectF;
        this.zzk = validateAnchor;
        if (validateAnchor) {
            // Allowed anchors come from the text box style's zzm() when style.zze() is true, and
            // from the default zziq.zza otherwise. A miss is only logged.
            if (!(style != null && style.zze() ? zzdw.zza(style.zzq.zzm()) : zziq.zza).contains(anchorPosition)) {
                zzo.zzb("The requested anchor position is not supported.");
            }
        }
        this.zzd = anchorPosition;
        this.zze = zza(this.zzg);
        this.zzf = zzb(this.zzg);
    }

    /**
     * Math.round rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
     */
    public final int zza(float f) {
        return Math.round(f * this.zzh);
    }

    /**
     * Horizontal extent: padding plus the left and right insets, plus the vertical padding again
     * for a PILL box, minus both half sizes. For example, padding 4, insets 6 and 6, not a pill,
     * width 10 and height 8 gives 4 + 12 - 5 - 4 = 7.
     */
    public final float zza(RectF rectF) {
        return this.zzb + rectF.left + rectF.right + ((this.zza_6 != null && this.zza_6.zze() && this.zza_6.zzq.zzn() == zzcj.zza.PILL) ? this.zzc : 0.0f) + (-this.zzi) + (-this.zzj);
    }

    /**
     * Vertical extent is the padding plus the top and bottom insets, with no half sizes
     * subtracted.
     */
    public final float zzb(RectF rectF) {
        return this.zzc + rectF.top + rectF.bottom;
    }
}
