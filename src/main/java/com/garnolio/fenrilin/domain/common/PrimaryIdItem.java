/*
 * A Parcelable holder for a user id and an email, either of which may be null. Values are
 * parcelled as two strings in a fixed order and rebuilt by the nested Creator.
 */
package com.garnolio.fenrilin.domain.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnolio.fenrilin.network.response.BaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PrimaryIdItem extends BaseResponse implements Parcelable {
    public static final int $stable = 8;

    private String userId;
    private String email;

    public static final Parcelable.Creator<PrimaryIdItem> CREATOR = new Creator();


    public PrimaryIdItem() {
        // Mask 3 sets bits 1 and 2, so both fields default to null.
        this(null, null, 3, null);
    }

    public PrimaryIdItem(String userId, String email) {
        this.userId = userId;
        this.email = email;
    }

    public PrimaryIdItem(String userId, String email, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 nulls userId and bit 2 nulls email. For example, mask 2 keeps the given userId and
        // sets email to null.
        this((i & 1) != 0 ? null : userId, (i & 2) != 0 ? null : email);
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // userId must be written before email, because createFromParcel reads them back
        // positionally in that order.
        out.writeString(this.userId);
        out.writeString(this.email);
    }

    public static final class Creator implements Parcelable.Creator<PrimaryIdItem> {
        @Override
        public final PrimaryIdItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the first read fills userId and the
            // second fills email. A null written string reads back as null.
            return new PrimaryIdItem(parcel.readString(), parcel.readString());
        }

        @Override
        public final PrimaryIdItem[] newArray(int size) {
            return new PrimaryIdItem[size];
        }
    }
}
