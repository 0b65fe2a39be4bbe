/*
 * Holds fixed label text settings (white fill, black 1.5-pixel outline, 50-pixel text size) plus a
 * caller-chosen bitmap config that must not be null. The nested shim wraps Bitmap, Canvas and
 * TextPaint creation in static helpers.
 */
package com.google.android.libraries.maps.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import com.google.android.libraries.maps.util.Preconditions2;

public final class TextLabelStyle {
  public static final String TAG = "zzq";

  public final int fillColor;
  public final Bitmap.Config bitmapConfig;
  public final float textSizePx;
  public final int outlineColor;
  public final float outlineWidthPx;

  /** A thin wrapper for helpful {@link Bitmap} and {@link Paint} methods. */
  public static final class BitmapShim {
    public static final BitmapShim INSTANCE = new BitmapShim();

    private BitmapShim() {}

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
      return Bitmap.createBitmap(width, height, config);
    }

    public static Bitmap scaleBitmap(Bitmap src, int dstWidth, int dstHeight) {
      // Passing true turns on bilinear filtering, so scaled pixels are blended rather than copied.
      return Bitmap.createScaledBitmap(src, dstWidth, dstHeight, true);
    }

    public static Canvas createCanvas(Bitmap bitmap) {
      return new Canvas(bitmap);
    }

    public static TextPaint createTextPaint() {
      // Both flags are combined by bitwise OR into one flags value.
      return new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
    }
  }

  public TextLabelStyle(Bitmap.Config bitmapConfig) {
    this(bitmapConfig, BitmapShim.INSTANCE);
  }

  /**
   * The shim is only null-checked here, not stored.
   */
  private TextLabelStyle(Bitmap.Config bitmapConfig, BitmapShim shim) {
    this.fillColor = Color.WHITE;
    this.outlineColor = Color.BLACK;
    this.textSizePx = 50.0F;
    float f = textSizePx;
    // Text and outline sizes must be strictly positive; zero or negative values are rejected.
    Preconditions2.checkArgument(f > 0.0f, "paintTextSizePx[%s] <= 0", f);
    this.outlineWidthPx = 1.5f;
    f = outlineWidthPx;
    Preconditions2.checkArgument(f > 0.0f, "outlineWidthPx[%s] <= 0", f);
    // A null config is rejected here.
    this.bitmapConfig = Preconditions2.checkNotNull(bitmapConfig, "bitmapConfig");
    Preconditions2.checkNotNull(shim, "shim");
  }
}
