/*
 * Response model for a user id and email, which Gson reads from the JSON fields "user_id" and
 * "email", and which can be passed between Android components as a Parcelable. writeToParcel
 * writes userId and then email, and Creator reads them back in the same order through the
 * two-argument constructor. The inherited BaseResponse fields are not written to the parcel, so
 * they are null in an unparcelled copy.
 */
package com.garnolio.fenrilin.network.response.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garnolio.fenrilin.network.response.BaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PrimaryIdItemResponseModel extends BaseResponse implements Parcelable {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("email")
    private String email;
    public static final int $stable = 8;
    /**
     * Parcelable needs this static CREATOR field so the framework can rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<PrimaryIdItemResponseModel> CREATOR = new Creator();

    public PrimaryIdItemResponseModel() {
        // A mask of 3 sets both bits, so both fields start as null.
        this((String) null, (String) null, 3, (DefaultConstructorMarker) null);
    }

    public PrimaryIdItemResponseModel(String userId, String email) {
        this.userId = userId;
        this.email = email;
    }

    // Uses null for each argument whose bit is set in mask
    public PrimaryIdItemResponseModel(String userId, String email, int mask, DefaultConstructorMarker marker) {
        // For example, a mask of 2 keeps userId and sets email to null.
        this((mask & 1) != 0 ? null : userId, (mask & 2) != 0 ? null : email);
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in createFromParcel.
        dest.writeString(this.userId);
        dest.writeString(this.email);
    }

    public static final class Creator implements android.os.Parcelable.Creator<PrimaryIdItemResponseModel> {
        @Override
        public PrimaryIdItemResponseModel createFromParcel(Parcel parcel) {
            // Java evaluates arguments from left to right, so the first read supplies userId and
            // the second supplies email.
            return new PrimaryIdItemResponseModel(parcel.readString(), parcel.readString());
        }

        @Override
        public PrimaryIdItemResponseModel[] newArray(int size) {
            // The framework fills the array. Its elements start as null.
            return new PrimaryIdItemResponseModel[size];
        }
    }
}
