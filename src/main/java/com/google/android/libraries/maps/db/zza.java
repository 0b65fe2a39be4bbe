/*
 * Turns label text into cached bitmaps. zzb(String, zzav, float) looks up a zzdk by a hash of
 * text, size and style. On a miss it measures the label with zza(String, zzav, float), then paints
 * an optional box, an outline stroke and the text fill into an ARGB_8888 bitmap and stores that in
 * the zzdf cache. The two Paints and the Path zze are fields that every call reconfigures, so the
 * typeface and color set by one call carry into the next. An optional metrics object has zza()
 * called on each cache hit and zzb() on each miss.
 */
package com.google.android.libraries.maps.db;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import com.google.android.libraries.maps.cf.zzai;
import com.google.android.libraries.maps.cf.zzav;
import com.google.android.libraries.maps.cf.zzbe;
import com.google.android.libraries.maps.cf.zzbg;
import com.google.android.libraries.maps.ed.zzdf;
import com.google.android.libraries.maps.ed.zzdk;

import java.util.Arrays;

public final class zza {
  private final zzdf zzg;
  public final float zzb;
  public final float zzc;
  public final Paint zza_6;
  private final Paint zzd;
  private final Path zze;
  private final com.google.android.libraries.maps.ei.zzd zzf;

  private zza(zzdf cache, float scale,
      Paint textPaint, Paint strokePaint, com.google.android.libraries.maps.ei.zzd metrics) {
    this.zzg = cache;
    this.zza_6 = textPaint;
    zza_6.setAntiAlias(true);
    zza_6.setStyle(Paint.Style.FILL);
    this.zzd = strokePaint;
    zzd.setAntiAlias(true);
    zzd.setStyle(Paint.Style.STROKE);
    zzd.setStrokeJoin(Paint.Join.ROUND);
    this.zze = new Path();
    this.zzb = scale;
    // Scales measured width: a scale of 1.0 gives 1.03, which widens labels by 3%, while a scale
    // of 2.0 gives 1.0.
    this.zzc = scale < 1.001f ? 1.03f : 1.0f;
    this.zzf = metrics;
  }

  public zza(zzdf cache, float scale, com.google.android.libraries.maps.ei.zzd metrics) {
    this(cache, scale, new Paint(), new Paint(), metrics);
  }

  /**
   * Returns the outline's zzc width only when the style has an outline (zze()) whose color has
   * nonzero alpha; otherwise 0, so a transparent outline adds no margin.
   */
  private static float zza(zzav style) {
    if (style.zze()) {
      zzbe outline = style.zzq;
      if (Color.alpha(outline.zzb().zza) != 0) {
        return outline.zzb().zzc;
      }
    }
    return 0.0f;
  }

  /**
   * Maps fontStyle.zzg() flag bits to a typeface. Bold and italic build the style bits, and the
   * family checks run condensed, then light, then medium, so the first match wins. A null
   * fontStyle leaves the plain default typeface.
   */
  public final void zza(zzbg fontStyle) {
    Typeface typeface = null;
    int typefaceStyle = 0;

    if (fontStyle != null) {
      if (zzai.zze(zzbg.zza, fontStyle.zzg())) {
        typefaceStyle |= android.graphics.Typeface.BOLD;
      }
      if (zzai.zze(zzbg.zzb_4, fontStyle.zzg())) {
        typefaceStyle |= android.graphics.Typeface.ITALIC;
      }
      // Flag 64 selects the condensed family.
      if (zzai.zze(64, fontStyle.zzg())) {
        typeface =  Typeface.create("sans-serif-condensed", typefaceStyle);
      } else if (zzai.zze(zzbg.zzc, fontStyle.zzg())) {
        typeface =  Typeface.create("sans-serif-light", typefaceStyle);
      } else if (zzai.zze(zzbg.zzd, fontStyle.zzg())) {
        try {
          typeface = Typeface.create("sans-serif-medium", typefaceStyle);
        } catch (Exception e) {}
        // If creating the medium family threw, typeface stays null, so bold is added and the
        // default bold face stands in.
        if (typeface == null) {
          typefaceStyle |= android.graphics.Typeface.BOLD;
        }
      }
    }
    if (typeface == null) {
      typeface = Typeface.defaultFromStyle(typefaceStyle);
    }
    zza_6.setTypeface(typeface);
  }

  /**
   * Returns {width, height, topOffset, bottomOffset}. top and bottom are the gaps between
   * ascent/descent and the font's top/bottom. An outline of width 3 at zzb 2 gives padding ceil(3)
   * = 3, which adds 6 to the width and 3 to each gap. A line scale of 1.2 on a line height of 20
   * gives extraHeight 4, so each offset shrinks by 2.
   */
  public final float[] zza(
      String text, zzav style, float scaling) {
    zza(style.zzp);
    zza_6.setTextSize(scaling);
    float textWidth = zza_6.measureText(text);
    float outlineWidth = com.google.android.libraries.maps.cw.zza.zzb(style);
    float defaultLineScale = 1.0f;
    float lineScale;
    if (style.zzd()) {
      zzbg fontStyle = style.zzp;
      lineScale = fontStyle.zze();
    } else {
      lineScale = defaultLineScale;
    }
    float halo = zza(style);
    Paint.FontMetrics m = zza_6.getFontMetrics();
    float lineHeight = (float) Math.ceil(m.descent - m.ascent);
    float top = m.ascent - m.top;
    float bottom = m.bottom - m.descent;
    float extraScale = lineScale - defaultLineScale;
    float extraHeight = extraScale * lineHeight;
    if (outlineWidth > 0.0f) {
      float pathWidth = textWidth;
      if (pathWidth > 0.0f) {
        int padding = (int) Math.ceil(outlineWidth * zzb / 2);
        textWidth = pathWidth + (float) (padding * 2);
        top += (float) padding;
        bottom += (float) padding;
      }
    }
    float[] result = new float[4];
    // The padded width is multiplied by zzc after padding, so the padding is widened too.
    result[0] = textWidth * zzc;
    result[1] = top + bottom + lineHeight;
    float halfExtra = extraHeight / 2.0f;
    float topOffset = top - halfExtra;
    float bottomOffset = bottom - halfExtra;
    // The halo counts on both sides: a halo of 2 adds 4 to width and height, and zeroes both
    // offsets.
    if (halo > 0.0f) {
      halo *= 2.0f;
      result[0] += halo;
      result[1] += halo;
      topOffset = 0.0f;
      bottomOffset = 0.0f;
    }
    result[2] = topOffset;
    result[3] = bottomOffset;
    return result;
  }

  /**
   * Returns null and caches nothing when either size rounds to zero or less, for example empty
   * text with no halo, whose width is ceil(0) = 0.
   */
  public final zzdk zzb(String text, zzav style, float size) {
    int textColor = com.google.android.libraries.maps.cw.zza.zzc(style);
    int outlineColor = com.google.android.libraries.maps.cw.zza.zza(style);
    float outlineWidth = com.google.android.libraries.maps.cw.zza.zzb(style);
    float halo = zza(style);

    int fillColor = 0;
    int strokeColor = 0;
    zzbe outline = null;
    if (style.zze()) {
      outline = style.zzq;
      fillColor = outline.zza();
      strokeColor = outline.zzb().zza;
      if (Color.alpha(strokeColor) != 0) {
        // With a visible outline color, the box fill is forced fully opaque.
        fillColor |= 0xFF000000;
      }
    }
    Object[] labelArgs = new Object[]{text, size, style};
    // The key hashes the text, the boxed size and the style object, so equal hashes return the
    // same cached bitmap.
    int key = Arrays.hashCode(labelArgs);
    zzdk result = zzg.zza(key);
    com.google.android.libraries.maps.ei.zzd metrics = this.zzf;
    if (metrics != null) {
      if (result != null) {
        metrics.zza();
      } else {
        metrics.zzb();
      }
    }
    if (result == null) {
      // With neither an outline color nor a box fill, the stroke width becomes 0; otherwise it is
      // scaled by zzb.
      boolean haveOutline = outlineColor != 0 || fillColor != 0;
      if (!haveOutline) {
        outlineWidth = 0.0f;
      }
      outlineWidth *= zzb;
      float[] layout = zza(text, style, size);
      int width = (int) Math.ceil(layout[0] + 2.0f * halo);
      int height = (int) Math.ceil(layout[1] + 2.0f * halo);
      if (width > 0 && height > 0) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        zza(style.zzp);
        zza_6.setTextSize(size);
        // Fills the whole bitmap with strokeColor and then the fill inset by the halo on every
        // side. A 40x20 bitmap with halo 2 gets fill from (2,2) to (38,18), leaving a 2-pixel
        // border.
        if (fillColor != 0) {
          if (strokeColor != 0) {
            zza_6.setColor(strokeColor);
            canvas.drawRect(0, 0, width + 0, height + 0, zza_6);
          }
          zza_6.setColor(fillColor);
          float inset = halo + 0.0f;
          canvas.drawRect(inset, inset, width - halo + 0, height - halo + 0,
              zza_6);
        }
        Paint.FontMetrics m = zza_6.getFontMetrics();
        zzd.setColor(outlineColor);
        zzd.setStrokeWidth(outlineWidth);
        zza_6.setColor(textColor);
        boolean drawStroke = outlineColor != 0 && outlineWidth > 0.0f;
        boolean drawText = textColor != 0;
        float strokeOffset = outlineWidth / 2.0f;
        // Shifts the text by half the stroke plus the halo. The baseline sits at -m.top so the
        // tallest glyph's top stays inside the bitmap.
        int dx = (int) Math.ceil(strokeOffset + halo) + 0;
        int dy = (int) Math.ceil(-m.top + strokeOffset + halo) + 0;
        zza_6.getTextPath(text, 0, text.length(), dx, dy, zze);
        // The stroke is drawn before the fill, so the fill covers the inner half of the stroke.
        if (drawStroke) {
          canvas.drawPath(zze, zzd);
        }
        if (drawText) {
          canvas.drawPath(zze, zza_6);
        }
        result = zzg.zza(bitmap, key, width, height, 1.0f);
      } else {
        result = null;
      }
    }
    return result;
  }
}
