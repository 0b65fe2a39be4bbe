/*
 * Holds an immutable pair of ints ordered first by major and then by minor. equals, hashCode and
 * toString are all built on that pair. writeToParcel stores both fields under field ids 1 and 2,
 * and CREATOR is a GenericDimensionCreator instance.
 */
package com.google.android.libraries.maps.hg;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.maps.gx.BaseParcelable;
import com.google.android.libraries.maps.gx.ParcelWriter;

public final class GenericDimension extends BaseParcelable implements Comparable {

  public static final Parcelable.Creator<GenericDimension> CREATOR = new GenericDimensionCreator();
  private final int major;
  private final int minor;

  public GenericDimension(int major, int minor) {
    this.major = major;
    this.minor = minor;
  }

  @Override
  public final int compareTo(Object object2) {
    // Throws ClassCastException for any other type; a null argument passes the cast and then
    // throws NullPointerException when compareWith reads other.major.
    return this.compareWith((GenericDimension)object2);
  }

  @Override
  public final boolean equals(Object object) {
    // This agrees with compareTo, so two instances are equal exactly when both fields match; null
    // and other types give false.
    return object instanceof GenericDimension && compareWith((GenericDimension)object) == 0;
  }

  @Override
  public final int hashCode() {
    int minorValue = this.minor;
    // For (2, 3) this gives 2*31+3 = 65; large values wrap silently on int overflow.
    return this.major * 31 + minorValue;
  }

  @Override
  public final String toString() {
    StringBuilder toStringBuilder = new StringBuilder(44);
    toStringBuilder.append("GenericDimension(");
    toStringBuilder.append(major);
    toStringBuilder.append(", ");
    return toStringBuilder.append(minor).append(")").toString();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The returned position is handed to finishObjectHeader once both fields are written.
    int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
    ParcelWriter.writeInt(parcel, 1, major);
    ParcelWriter.writeInt(parcel, 2, minor);
    ParcelWriter.finishObjectHeader(parcel, headerPosition);
  }
  
  /**
   * Returns only -1, 0 or 1; (1, 5) against (1, 7) gives -1 from the minor check, while (2, 0)
   * against (1, 9) gives 1 from major alone.
   */
  public final int compareWith(GenericDimension other) {
    if (major < other.major) {
      return -1;
    } else if (major > other.major) {
      return 1;
    } else if (minor < other.minor) {
      return -1;
    } else {
      return minor > other.minor ? 1 : 0;
    }
  }
}
