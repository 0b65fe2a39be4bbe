/*
 * Builds immutable viewport settings for a device type, with forType choosing a preset by the
 * type's ordinal; DEFAULT is the phone preset at scale 1.
 */
package com.google.android.libraries.maps.cw;

/** Viewport configuration for a device type. */
public final class ViewportConfig {

  public static final ViewportConfig DEFAULT = phoneConfig(1.0f);

  public final zzc type;
  public final int spacing;
  public final int tileSize;
  public final float scale;
  public final boolean carMode;

  private static ViewportConfig phoneConfig(float scale) {
    return new ViewportConfig(zzc.PHONES_AND_TABLETS, 8, scale, false);
  }

  public static ViewportConfig forType(zzc type, float density) {
    // Ordinal 0 is phones and tablets, ordinal 1 is a car head unit.
    switch (type.ordinal()) {
      case 0:
        return phoneConfig(density);
      // Car preset uses spacing 12 and clamps scale to at least 1, so density 0.75 gives 1.0 while
      // 2.0 stays 2.0.
      case 1:
        return new ViewportConfig(
            zzc.CAR_HEAD_UNIT,
            /* spacing= */ 12,
            Math.max(density, 1.0f),
            /* carMode= */ true
        );
    }

    // Reached for any ordinal other than 0 or 1.
    throw new IllegalArgumentException("Unknown type: " + type);
  }

  private ViewportConfig(zzc type, int rectSpacing, float density, boolean carMode) {
    this.type = type;
    this.spacing = rectSpacing;
    // Fixed at 32 for every type and density.
    this.tileSize = 32;
    this.scale = density;
    this.carMode = carMode;
  }
}
