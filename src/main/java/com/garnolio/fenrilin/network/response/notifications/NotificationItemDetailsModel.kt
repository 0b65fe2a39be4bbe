/*
 * Holds one notification entry that Gson fills from the JSON keys named in SerializedName,
 * including its sender, several Boolean flags and a timestamp string, and lets it pass between
 * Android components as a Parcelable. writeToParcel flattens the fields in declaration order, and
 * the Parcel constructor reads them back in that same order, so the two must always change
 * together. CREATOR is what the platform calls to rebuild instances and arrays from a parcel.
 */
package com.garnolio.fenrilin.network.response.notifications

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class NotificationItemDetailsModel(
    @SerializedName("notification")
    var notification: String? = null,
    @SerializedName("n_type")
    var n_type: String? = null,
    @SerializedName("seen")
    var seen: Boolean? = null,
    @SerializedName("post_id")
    var post_id: String? = null,
    @SerializedName("index")
    var index: Int? = null,
    @SerializedName("_id")
    var notificationItemId: String? = null,
    @SerializedName("action")
    var action: String? = null,
    @SerializedName("comm_id")
    var communityId: String? = null,
    @SerializedName("sender")
    var sender: NotificationSenderModel? = null,
    @SerializedName("comm_name")
    var comm_name: String? = null,
    @SerializedName("offers")
    val offers: Boolean? = null,
    @SerializedName("my_event_reply")
    val myEventReply: Boolean? = null,
    @SerializedName("my_going_event_reply")
    val myGoingEventReply: Boolean? = null,
    @SerializedName("messages")
    val messages: Boolean? = null,
    @SerializedName("recommendation")
    val recommendation: Boolean? = null,
    @SerializedName("classified")
    val classified: Boolean? = null,
    @SerializedName("discussion")
    val discussion: Boolean? = null,
    @SerializedName("ts")
    val ts: String? = null
) : BaseResponse(), Parcelable {
    // Nullable values are stored as a presence flag followed by the value itself
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { NotificationSenderModel(parcel) },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString()
    )

    /**
     * Writes all eighteen fields in constructor-parameter order. Strings go straight through
     * writeString, which records null by itself, while every nullable Boolean, the Int and the
     * sender get an extra leading int. Adding or reordering a field here without mirroring it in
     * the Parcel constructor shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(notification)
        parcel.writeString(n_type)
        // For example, seen = false writes 1 then 0, seen = true writes 1 then 1, and null writes
        // only 0, which the reader turns back into null without consuming a second int.
        if (seen == null) parcel.writeInt(0) else parcel.writeInt(1).also { parcel.writeInt(if (seen!!) 1 else 0) }
        parcel.writeString(post_id)
        // index = 5 writes 1 then 5; the flag is what tells a null index apart from a stored value
        // of 0.
        if (index == null) parcel.writeInt(0) else parcel.writeInt(1).also { parcel.writeInt(index!!) }
        parcel.writeString(notificationItemId)
        parcel.writeString(action)
        parcel.writeString(communityId)
        // The sender's two strings are written inline into this same parcel after the flag, and
        // the constructor reads them back through NotificationSenderModel(parcel) at exactly this
        // position.
        if (sender == null) parcel.writeInt(0) else parcel.writeInt(1).also { sender!!.writeToParcel(parcel, flags) }
        parcel.writeString(comm_name)
        // The seven Booleans from here on share the same flag-plus-int shape, so swapping two
        // writes without swapping their reads would silently exchange their values rather than
        // fail.
        if (offers == null) parcel.writeInt(0) else parcel.writeInt(1).also { parcel.writeInt(if (offers!!) 1 else 0) }
        if (myEventReply == null) parcel.writeInt(0) else parcel.writeInt(1).also { parcel.writeInt(if (myEventReply!!) 1 else 0) }
        if (myGoingEventReply == null) parcel.writeInt(0) else parcel.writeInt(1).also { parcel.writeInt(if (myGoingEventReply!!) 1 else 0) }
        if (messages == null) parcel.writeInt(0) else parcel.writeInt(1).also { parcel.writeInt(if (messages!!) 1 else 0) }
        if (recommendation == null) parcel.writeInt(0) else parcel.writeInt(1).also { parcel.writeInt(if (recommendation!!) 1 else 0) }
        if (classified == null) parcel.writeInt(0) else parcel.writeInt(1).also { parcel.writeInt(if (classified!!) 1 else 0) }
        if (discussion == null) parcel.writeInt(0) else parcel.writeInt(1).also { parcel.writeInt(if (discussion!!) 1 else 0) }
        // ts is the last value the constructor reads, so a new field belongs after this line and
        // after its matching read.
        parcel.writeString(ts)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which Android's
     * Parcelable machinery looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<NotificationItemDetailsModel> {
        override fun createFromParcel(parcel: Parcel): NotificationItemDetailsModel {
            return NotificationItemDetailsModel(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, for the caller to fill.
         */
        override fun newArray(size: Int): Array<NotificationItemDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
