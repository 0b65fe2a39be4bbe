/*
 * Carries one violation record decoded from JSON by Gson and lets Android pass it between
 * components as a Parcelable. Gson fills the properties through their serialized names.
 * writeToParcel and the private Parcel constructor flatten and rebuild the same fields in one
 * fixed sequence. The nested unit, image and comment models write and read their own fields inside
 * the same parcel, so each one consumes exactly its own slice. The write order and the read order
 * must stay identical, or every later field is read from the wrong offset.
 */
package com.garnolio.fenrilin.network.response.violations

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel
import com.garnolio.fenrilin.network.response.services.UnitResponseModel

/**
 * Every property has a default, which gives the no-argument constructor that the Parcel
 * constructor calls through this() before it assigns the fields one by one.
 */
data class ViolationResponseModel(
    @SerializedName("unit")
    var unit: UnitResponseModel? = null,
    @SerializedName("priority")
    var priority: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("images")
    var images: ArrayList<ImagesObjectResponseModel> = arrayListOf(),
    @SerializedName("attach_doc")
    var attachDoc: String? = null,
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("category_id")
    var categoryId: String? = null,
    @SerializedName("category_name")
    var categoryName: String? = null,
    @SerializedName("category_name_ar")
    var categoryNameAr: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("_ts")
    var ts: String? = null,
    @SerializedName("violation_date")
    var violationDate: String? = null,
    @SerializedName("violation_time")
    var violationTime: String? = null,
    @SerializedName("action_description")
    var actionDescription: String? = null,
    @SerializedName("comm_id")
    var commId: String? = null,
    @SerializedName("penalty_description")
    var penaltyDescription: String? = null,
    @SerializedName("penalty_value")
    var penaltyValue: Long? = null,
    @SerializedName("comments")
    var comments: ArrayList<ViolationCommentResponseModel> = arrayListOf(),
    @SerializedName("__v")
    var _v: Int? = null,
    @SerializedName("SubType")
    var subType: String? = null,
    @SerializedName("Rate")
    var rate: String? = null,
    @SerializedName("Description")
    var brisavanDescription: String? = null,
    @SerializedName("createdDate")
    var createdDate: String? = null,
    @SerializedName("CaseNumber")
    var caseNumber: String? = null,
    @SerializedName("Payable")
    var payable: Boolean? = null
) : BaseResponse(), Parcelable {

    class Creator : Parcelable.Creator<ViolationResponseModel> {
        override fun createFromParcel(parcel: Parcel) = ViolationResponseModel(parcel)
        override fun newArray(size: Int) = Array<ViolationResponseModel?>(size) { null }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is how Android's Parcel finds
         * the creator for a Parcelable class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ViolationResponseModel> = Creator()
    }

    // Nullable values are preceded by a 0/1 presence flag, lists by their size.
    private constructor(parcel: Parcel) : this() {
        // The presence flag is read first; when it is nonzero, the unit's own fields follow
        // directly and UnitResponseModel's creator reads them from the current position.
        unit = if (parcel.readInt() == 0) null else UnitResponseModel.CREATOR.createFromParcel(parcel)
        priority = parcel.readString()
        status = parcel.readString()
        val imagesSize = parcel.readInt()
        var imageIndex = 0
        // The images list starts empty from its default, so the loop appends exactly imagesSize
        // entries; a size of 0 reads nothing more.
        while (imageIndex != imagesSize) {
            images.add(ImagesObjectResponseModel.CREATOR.createFromParcel(parcel))
            imageIndex++
        }
        attachDoc = parcel.readString()
        id = parcel.readString()
        description = parcel.readString()
        categoryId = parcel.readString()
        categoryName = parcel.readString()
        categoryNameAr = parcel.readString()
        type = parcel.readString()
        ts = parcel.readString()
        violationDate = parcel.readString()
        violationTime = parcel.readString()
        actionDescription = parcel.readString()
        commId = parcel.readString()
        penaltyDescription = parcel.readString()
        // Reads the flag and then, only when the flag is nonzero, the long written after it; a
        // null penalty takes up a single int.
        penaltyValue = if (parcel.readInt() == 0) null else parcel.readLong()
        val commentsSize = parcel.readInt()
        var commentIndex = 0
        while (commentIndex != commentsSize) {
            comments.add(ViolationCommentResponseModel.CREATOR.createFromParcel(parcel))
            commentIndex++
        }
        _v = if (parcel.readInt() == 0) null else parcel.readInt()
        subType = parcel.readString()
        rate = parcel.readString()
        brisavanDescription = parcel.readString()
        createdDate = parcel.readString()
        caseNumber = parcel.readString()
        // Payable takes two ints when present: for false the writer emits 1 and then 0, so the
        // flag selects this branch and 0 != 0 yields false.
        payable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
    }

    override fun describeContents() = 0

    // Writes the fields in the same order the Parcel constructor reads them; a field added,
    // removed or moved here must change in the constructor at the same position.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copying the mutable property into a local val lets Kotlin smart-cast it to non-null
        // inside the else branch.
        val unit = unit
        if (unit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            unit.writeToParcel(dest, flags)
        }
        dest.writeString(priority)
        dest.writeString(status)
        // The count goes first so the reader knows how many image models to rebuild.
        dest.writeInt(images.size)
        for (image in images) {
            image.writeToParcel(dest, flags)
        }
        dest.writeString(attachDoc)
        dest.writeString(id)
        dest.writeString(description)
        dest.writeString(categoryId)
        dest.writeString(categoryName)
        dest.writeString(categoryNameAr)
        dest.writeString(type)
        dest.writeString(ts)
        dest.writeString(violationDate)
        dest.writeString(violationTime)
        dest.writeString(actionDescription)
        dest.writeString(commId)
        dest.writeString(penaltyDescription)
        val penaltyValue = penaltyValue
        if (penaltyValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(penaltyValue)
        }
        dest.writeInt(comments.size)
        for (comment in comments) {
            comment.writeToParcel(dest, flags)
        }
        // Uses the same flag-then-value layout as penaltyValue, but the value is an int.
        val version = _v
        if (version == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(version)
        }
        dest.writeString(subType)
        dest.writeString(rate)
        dest.writeString(brisavanDescription)
        dest.writeString(createdDate)
        dest.writeString(caseNumber)
        val payable = payable
        if (payable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (payable) 1 else 0)
        }
    }
}
