/*
 * Holds one notification entry that Gson fills from the JSON keys in the annotations, and flattens
 * it into a Parcel so it can be passed between Android components. writeToParcel writes the fields
 * in a fixed order, and Creator.createFromParcel reads them back in exactly that order. The two
 * methods must therefore change together. The nullable Boolean and the nested sender each carry an
 * int marker before their data.
 */
package com.garnolio.fenrilin.network.response.social.notification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.notifications.NotificationSenderModel

data class NotificationHomeItemDetailsModel(
    @SerializedName("_id")
    var notificationItemId: String? = null,
    @SerializedName("action")
    var action: String? = null,
    @SerializedName("comm_id")
    var commId: String? = null,
    @SerializedName("comm_name")
    val commName: String? = null,
    @SerializedName("seen")
    var seen: Boolean? = null,
    @SerializedName("sender")
    var sender: NotificationSenderModel? = null,
    @SerializedName("notification")
    var notification: String? = null,
    @SerializedName("ts")
    val ts: String? = null,
    @SerializedName("n_type")
    val type: String? = null
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(notificationItemId)
        parcel.writeString(action)
        parcel.writeString(commId)
        parcel.writeString(commName)
        // Nullable values are preceded by a presence marker (0 = null, 1 = present)
        val seen = seen
        if (seen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (seen) 1 else 0)
        }
        val sender = sender
        if (sender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The sender's own fields follow its marker, so the reader needs
            // NotificationSenderModel.CREATOR to consume exactly what this call writes.
            sender.writeToParcel(parcel, flags)
        }
        // These strings come after the variable-length sender block, so the sender must be read
        // completely before them.
        parcel.writeString(notification)
        parcel.writeString(ts)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        // Zero declares that no file descriptors are among the parceled contents.
        return 0
    }

    class Creator : Parcelable.Creator<NotificationHomeItemDetailsModel> {
        override fun createFromParcel(parcel: Parcel): NotificationHomeItemDetailsModel {
            // Arguments are positional and follow constructor order. Most are Strings, so
            // reordering a property would still compile but swap values silently.
            return NotificationHomeItemDetailsModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) NotificationSenderModel.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NotificationHomeItemDetailsModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationHomeItemDetailsModel> = Creator()
    }
}
