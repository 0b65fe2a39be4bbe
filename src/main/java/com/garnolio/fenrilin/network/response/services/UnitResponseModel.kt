/*
 * Describes one unit as decoded from JSON by Gson, with each property bound to its JSON key by
 * SerializedName, and lets Android pass it between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel form a hand-written pair that must handle the same fields in the same
 * order, because a Parcel has no field names. Nullable strings go straight through writeString and
 * readString. Nullable numbers, the Boolean, the nested history model and the owner list are each
 * preceded by a presence flag: 0 for null, or 1 followed by the value.
 */
package com.garnolio.fenrilin.network.response.services

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null. Only longitude, latitude and delivered are var,
 * so only those three can be reassigned after construction.
 */
data class UnitResponseModel(@SerializedName("financial_block_history") val financialBlockHistoryResponseModel: FinancialBlockHistoryResponseModel? = null,
                             @SerializedName("gate_pass_max_invites") val gatePassMaxInvites: Int? = null,
                             @SerializedName("rent_status") val rentStatus: Int? = null,
                             @SerializedName("external_id") val externalId: String? = null,
                             @SerializedName("phase_id") val phaseId: String? = null,
                             @SerializedName("comm_id") val commId: String? = null, @SerializedName("type") val type: String? = null,
                             @SerializedName("specs") val specs: String? = null, @SerializedName("__v") val V: Int? = null,
                             @SerializedName("warranty") val warranty: Boolean? = null,
                             @SerializedName("bp_maxInvites") val bpMaxInvites: Int? = null,
                             @SerializedName("start_date") val startDate: String? = null,
                             @SerializedName("owner") val ownerResponseModel: ArrayList<OwnerItemResponseModel?>? = null,
                             @SerializedName("address") val address: String? = null,
                             @SerializedName("is_active") val isActive: String? = null,
                             @SerializedName("rent_start_date") val rentStartDate: String? = null,
                             @SerializedName("rent_end_date") val rentEndDate: String? = null,
                             @SerializedName("number_userInUnit") val numberUserInUnit: Int? = null,
                             @SerializedName("financial_block") val financialBlock: Int? = null,
                             @SerializedName("unit_no") val unitNo: String? = null,
                             @SerializedName("finance_user") val financeUser: String? = null,
                             @SerializedName("rent_value") val rentValue: String? = null, @SerializedName("assigned") val assigned: Int? = null,
                             @SerializedName("_id") val id: String? = null, @SerializedName("status") val status: String? = null,
                             @SerializedName("longitude") var longitude: String? = null, @SerializedName("latitude") var latitude: String? = null,
                             @SerializedName("delivered") var delivered: String? = null) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where Android's
         * Parcelable lookup expects to find it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<UnitResponseModel> {
            override fun createFromParcel(parcel: Parcel): UnitResponseModel {
                // The constructor arguments are read by position, so their order must match the
                // order of the writes in writeToParcel. Each `if (parcel.readInt() == 0) null
                // else` first consumes the presence flag. For example, gatePassMaxInvites = 5 was
                // written as 1, 5 and is read back as 5, while a null was written as a single 0
                // and only that flag is read.
                return UnitResponseModel(
                    if (parcel.readInt() == 0) null else parcelableCreator<FinancialBlockHistoryResponseModel>().createFromParcel(
                        parcel
                    ), if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else (parcel.readInt() != 0), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                        // the owner count is written before the items
                        ArrayList<OwnerItemResponseModel?>(count).apply {
                            // The owner list is laid out as a flag, the count, then a flag and
                            // item for each entry. For example, [A, null] is written as 1, 2, 1,
                            // A's fields, 0.
                            repeat(count) {
                                add(if (parcel.readInt() == 0) null else parcelableCreator<OwnerItemResponseModel>().createFromParcel(parcel))
                            }
                        }
                    }, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
                )
            }

            // Creates the empty, null-filled array that the Parcelable contract requires for
            // reading arrays of this type.
            override fun newArray(size: Int): Array<UnitResponseModel?> = arrayOfNulls(size)
        }
    }

    // Returns 0, which means the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The nested model writes its own fields after the flag, so its writeToParcel must
            // match the CREATOR that parcelableCreator returns on read.
            financialBlockHistoryResponseModel?.let { model ->
                writeInt(1)
                model.writeToParcel(this, flags)
            } ?: writeInt(0)
            // The let block returns Unit, which is non-null, so the `?: writeInt(0)` fallback runs
            // only when the property itself is null.
            gatePassMaxInvites?.let { invites -> writeInt(1).also { writeInt(invites) } } ?: writeInt(0)
            rentStatus?.let { status -> writeInt(1).also { writeInt(status) } } ?: writeInt(0)
            writeString(externalId)
            writeString(phaseId)
            writeString(commId)
            writeString(type)
            writeString(specs)
            V?.let { model -> writeInt(1).also { writeInt(model) } } ?: writeInt(0)
            // A present Boolean is written as two ints, for example true becomes 1, 1. It is read
            // back with readInt() != 0.
            warranty?.let { model -> writeInt(1).also { writeInt(if (model) 1 else 0) } } ?: writeInt(0)
            bpMaxInvites?.let { invites -> writeInt(1).also { writeInt(invites) } } ?: writeInt(0)
            writeString(startDate)
            // Inside run, `this` is the list, which is why size and forEach refer to the owners
            // rather than to the parcel.
            ownerResponseModel?.run {
                writeInt(1)
                writeInt(size)
                forEach { item ->
                    item?.let {
                        writeInt(1)
                        // `this@apply` names the Parcel explicitly, because a bare `this` here
                        // would be the list.
                        it.writeToParcel(this@apply, flags)
                    } ?: writeInt(0)
                }
            } ?: writeInt(0)
            writeString(address)
            writeString(isActive)
            writeString(rentStartDate)
            writeString(rentEndDate)
            numberUserInUnit?.let { invites -> writeInt(1).also { writeInt(invites) } } ?: writeInt(0)
            financialBlock?.let { block -> writeInt(1).also { writeInt(block) } } ?: writeInt(0)
            writeString(unitNo)
            writeString(financeUser)
            writeString(rentValue)
            assigned?.let { model -> writeInt(1).also { writeInt(model) } } ?: writeInt(0)
            // The trailing strings must stay in this order, since createFromParcel reads its last
            // five strings into id, status, longitude, latitude and delivered.
            writeString(id)
            writeString(status)
            writeString(longitude)
            writeString(latitude)
            writeString(delivered)
        }
    }
}
