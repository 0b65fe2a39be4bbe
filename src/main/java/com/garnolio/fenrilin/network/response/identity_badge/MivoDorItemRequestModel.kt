/*
 * Describes one badge item: the QR link and content, the unit, the user and an optional financial
 * block number, with JSON keys set by SerializedName and a Parcel form. Each nullable nested
 * object and the nullable Int are written behind a 0/1 flag. The Parcel constructor reads the
 * strings, flags and values in exactly the write order. Changing one side without the other
 * misaligns every later read, including those of enclosing models that embed this item.
 */
package com.garnolio.fenrilin.network.response.identity_badge

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.PropertyItemResponseModel
import com.garnolio.fenrilin.network.response.common.UserResponseModel

data class  MivoDorItemRequestModel(
    @SerializedName("qr_url") var qrUrl: String? = null,
    @SerializedName("unit") var unit: PropertyItemResponseModel? = null,
    @SerializedName("user") var user: UserResponseModel? = null,
    @SerializedName("qr_content") var content: String? = null,
    @SerializedName("financial_block") var financialBlock: Int? = null,

    ) : BaseResponse(), Parcelable  {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<PropertyItemResponseModel>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else UserResponseModel.CREATOR.createFromParcel(
            parcel
        ),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(qrUrl)
        if (unit == null)parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            unit!!.writeToParcel(parcel,flags)
        }
        if (user == null)parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            user!!.writeToParcel(parcel,flags)
        }
        parcel.writeString(content)
        // Null is written as a single 0. A value such as 5 is written as 1 then 5, two ints, which
        // is the read the constructor performs.
        if (financialBlock == null)parcel.writeInt(0)
        else parcel.writeInt(1).let {
            parcel.writeInt(financialBlock!!)
        }

    }

    companion object CREATOR : Parcelable.Creator<MivoDorItemRequestModel> {
        override fun createFromParcel(parcel: Parcel): MivoDorItemRequestModel {
            return MivoDorItemRequestModel(parcel)
        }

        override fun newArray(size: Int): Array<MivoDorItemRequestModel?> {
            return arrayOfNulls(size)
        }
    }

}
