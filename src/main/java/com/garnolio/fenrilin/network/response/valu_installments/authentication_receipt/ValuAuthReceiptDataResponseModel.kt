/*
 * Holds the data part of a receipt response: a next-actions string plus four nested models, each
 * filled from the JSON key given in its SerializedName. The class also flattens itself into an
 * Android Parcel and rebuilds itself from one. writeToParcel writes the string, then a presence
 * flag and the nested model for each of the four models in turn. CREATOR reads back in exactly
 * that order, so any field added, removed or moved must change both methods the same way.
 */
package com.garnolio.fenrilin.network.response.valu_installments.authentication_receipt

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class ValuAuthReceiptDataResponseModel(@SerializedName("nextActions") var nextActions: String? = null,
                                            @SerializedName("order") var valuAuthReceiptOrderResponseModel: ValuAuthReceiptOrderResponseModel? = null,
                                            @SerializedName("paymentDetails") var valuAuthReceiptPaymentDetailsResponseModel: ValuAuthReceiptPaymentDetailsResponseModel? = null,
                                            @SerializedName("transaction") var valuAuthReceiptTransactionResponseModel: ValuAuthReceiptTransactionResponseModel? = null,
                                            @SerializedName("additionalData") var valuAuthReceiptAdditionalDataResponseModel: ValuAuthReceiptAdditionalDataResponseModel? = null)
    : BaseResponse(), Parcelable {

    // Each nested model is preceded by a flag: 0 for null, 1 when present
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nextActions)
        // The property is a var, so Kotlin cannot smart-cast it after a null check; copying it
        // into a local val lets the else branch call writeToParcel without a null assertion.
        val order = valuAuthReceiptOrderResponseModel
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested model writes its fields straight into this same parcel, so the reader
            // must use up exactly those bytes before it reads the next flag.
            order.writeToParcel(parcel, flags)
        }
        val paymentDetails = valuAuthReceiptPaymentDetailsResponseModel
        if (paymentDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentDetails.writeToParcel(parcel, flags)
        }
        val transaction = valuAuthReceiptTransactionResponseModel
        if (transaction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            transaction.writeToParcel(parcel, flags)
        }
        val additionalData = valuAuthReceiptAdditionalDataResponseModel
        if (additionalData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            additionalData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValuAuthReceiptDataResponseModel> {
        override fun createFromParcel(parcel: Parcel): ValuAuthReceiptDataResponseModel {
            // Kotlin evaluates the arguments left to right, so the reads follow the write order.
            // For example, a null order writes 0; the read returns null, and the next readInt is
            // the payment details flag.
            return ValuAuthReceiptDataResponseModel(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<ValuAuthReceiptOrderResponseModel>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ValuAuthReceiptPaymentDetailsResponseModel.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<ValuAuthReceiptTransactionResponseModel>().createFromParcel(parcel),
                    if (parcel.readInt() != 0) ValuAuthReceiptAdditionalDataResponseModel.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<ValuAuthReceiptDataResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
