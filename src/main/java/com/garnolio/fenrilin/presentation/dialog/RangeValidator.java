/*
 * Limits a Material date picker to an inclusive range of millisecond date values, and writes start
 * and end to a Parcel so CREATOR can rebuild the validator.
 */
package com.garnolio.fenrilin.presentation.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.datepicker.CalendarConstraints;

import kotlin.NotImplementedError;

import kotlin.jvm.internal.Intrinsics;

public final class RangeValidator implements CalendarConstraints.DateValidator {

    public static final Creator CREATOR = new Creator();
    public final long end;
    public final long start;

    public static final class Creator implements Parcelable.Creator {
        @Override 
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the first long read becomes start and the
            // second becomes end, matching the order writeToParcel writes them.
            return new RangeValidator(parcel.readLong(), parcel.readLong());
        }

        @Override 
        public final Object[] newArray(int size) {
            return new RangeValidator[size];
        }
    }

    public RangeValidator(long startDate, long endDate) {
        this.start = startDate;
        this.end = endDate;
    }

    @Override 
    public final int describeContents() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override 
    public final boolean isValid(long date) {
        // With start 100 and end 200, dates 100 and 200 pass and 201 fails; a start above end
        // rejects every date.
        return this.start <= date && this.end >= date;
    }

    @Override 
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeLong(this.start);
        dest.writeLong(this.end);
    }
}
