/*
 * Holds a response's message and an optional nested home data model, filled by Gson from the
 * "message" and "data" keys, and lets the whole object travel through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and the private Parcel constructor reads them
 * back in that same order. An int flag guards the nullable nested model.
 */
package com.garnolio.fenrilin.network.response.public_area.brisavan

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class IxraNexHomeResponseModel(

    @field:SerializedName("message")
    var message: String? = null,

    @field:SerializedName("data")
    var data: IxraNexHomeDataResponseModel? = null

) : BaseResponse(), Parcelable {

    /**
     * Reads the message string and then the flag. A 0 flag gives null data; any other value hands
     * the rest of the parcel to the nested type's creator, found through parcelableCreator.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<IxraNexHomeDataResponseModel>().createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // A leading 0/1 marker tells whether the nested model follows
        val data = data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IxraNexHomeResponseModel> {

            override fun createFromParcel(parcel: Parcel): IxraNexHomeResponseModel {
                return IxraNexHomeResponseModel(parcel)
            }

            override fun newArray(size: Int): Array<IxraNexHomeResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
