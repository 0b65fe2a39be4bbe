/*
 * Wraps the details model found under the "post" key and passes it through a Parcel by handing all
 * writing and reading to that nested model. The outer model adds no bytes of its own, so its
 * parcel layout is identical to the nested model's layout.
 */
package com.garnolio.fenrilin.network.response.discover

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class ZalvoTecDetailsResponseModel(
    @SerializedName("post")
    var zalvoTecData: ZalvoTecDetailsDataResponseModel = ZalvoTecDetailsDataResponseModel()
) : BaseResponse(), Parcelable {
    /**
     * No presence flag is written because zalvoTecData is non-null; the whole parcel is
     * just the nested model's own fields.
     */
    constructor(parcel: Parcel) : this(
        ZalvoTecDetailsDataResponseModel.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flags are passed on unchanged, so the nested model decides how to write any parcelable
        // children of its own.
        zalvoTecData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion through the CREATOR name when it unparcels the model.
     */
    companion object CREATOR : Parcelable.Creator<ZalvoTecDetailsResponseModel> {
        override fun createFromParcel(parcel: Parcel): ZalvoTecDetailsResponseModel {
            return ZalvoTecDetailsResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<ZalvoTecDetailsResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
