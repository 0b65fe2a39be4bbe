/*
 * Holds one violation record as a mutable data class and makes it Parcelable so it can be passed
 * between Android components. writeToParcel emits the fields in a fixed order, and the secondary
 * constructor reads them back in exactly that order. Nested Unit, ImagesObject and
 * ViolationComment values go through their own writeToParcel and CREATOR. Adding, removing or
 * reordering a field means changing both sides together, or every later read is misaligned.
 */
package com.garnolio.fenrilin.domain.violations

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.service.Unit

/**
 * All properties are var with defaults, so an instance can be built empty and filled field by
 * field. The three lists default to new empty ArrayLists rather than null.
 */
data class Violation(
    var unit: Unit? = null,
    var priority: String? = null,
    var status: String? = null,
    var images: ArrayList<ImagesObject> =  ArrayList(),
    var attachDoc: String? = null,
    var history: ArrayList<String> = ArrayList(),
    var id: String? = null,
    var description: String? = null,
    var categoryId: String? = null,
    var categoryName: String? = null,
    var categoryNameEn: String? = null,
    var categoryNameAr: String? = null,
    var type: String? = null,
    var ts: String? = null,
    var dateIssued: String? = null,
    var violationDate: String? = null,
    var violationTime: String? = null,
    var actionDescription: String? = null,
    var commId: String? = null,
    var penaltyDescription: String? = null,
    var penaltyValue: Long? = null,
    var comments: ArrayList<ViolationComment> = ArrayList(),
    var _v: Int? = null,
    var subType: String? = null,
    var rate: String? = null,
    var brisavanDescription: String? = null,
    var createdDate: String? = null,
    var caseNumber: String? = null,
    var payable: Boolean? = null
) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag; lists by their size.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Unit.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { size ->
            ArrayList<ImagesObject>(size).apply { repeat(size) { add(ImagesObject.CREATOR.createFromParcel(parcel)) } }
        },
        parcel.readString(),
        parcel.createStringArrayList()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readInt().let { size ->
            ArrayList<ViolationComment>(size).apply { repeat(size) { add(ViolationComment.CREATOR.createFromParcel(parcel)) } }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied into a local because a mutable property cannot be smart-cast to non-null;
        // penaltyValue, _v and payable use the same pattern.
        val unit = this.unit
        if (unit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            unit.writeToParcel(parcel, flags)
        }
        parcel.writeString(priority)
        parcel.writeString(status)
        // The count comes first so the reader knows how many ImagesObject entries to create; an
        // empty list writes just 0.
        parcel.writeInt(images.size)
        images.forEach { i -> i.writeToParcel(parcel, flags)  }
        parcel.writeString(attachDoc)
        // Paired with createStringArrayList on the read side, which rebuilds the list from the
        // same length-prefixed layout.
        parcel.writeStringList(history)
        parcel.writeString(id)
        parcel.writeString(description)
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(categoryNameEn)
        parcel.writeString(categoryNameAr)
        parcel.writeString(type)
        parcel.writeString(ts)
        parcel.writeString(dateIssued)
        parcel.writeString(violationDate)
        parcel.writeString(violationTime)
        parcel.writeString(actionDescription)
        parcel.writeString(commId)
        parcel.writeString(penaltyDescription)
        // For example, a penaltyValue of 250 writes 1 then 250L, while null writes only 0, so the
        // reader does not read a long.
        val penaltyValue = this.penaltyValue
        if (penaltyValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(penaltyValue)
        }
        parcel.writeInt(comments.size)
        comments.forEach { i -> i.writeToParcel(parcel, flags)  }
        // Same presence-flag encoding as penaltyValue, but the value is written as an int.
        val v = this._v
        if (v == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(v)
        }
        parcel.writeString(subType)
        parcel.writeString(rate)
        parcel.writeString(brisavanDescription)
        parcel.writeString(createdDate)
        parcel.writeString(caseNumber)
        val payable = this.payable
        if (payable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, and the reader turns any nonzero value back into
            // true.
            parcel.writeInt(if (payable) 1 else 0)
        }
    }

    /**
     * Zero means the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android's Parcelable lookup finds it as the static CREATOR
     * field when unparcelling a Violation.
     */
    companion object CREATOR : Parcelable.Creator<Violation> {
        override fun createFromParcel(parcel: Parcel): Violation {
            return Violation(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for unparcelling arrays of
         * Violation.
         */
        override fun newArray(size: Int): Array<Violation?> {
            return arrayOfNulls(size)
        }
    }
}
