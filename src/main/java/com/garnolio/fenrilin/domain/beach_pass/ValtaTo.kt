/*
 * Moves an invite list plus optional unit, commId, imgDeleted, owner and _v through Android
 * Parcels. writeToParcel puts a count before the invites and a presence flag, 0 for null and 1
 * otherwise, before each nullable non-string field; Creator reads that same sequence back, so the
 * two methods must change together.
 */
package com.garnolio.fenrilin.domain.beach_pass

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.service.OwnerItem

data class ValtaTo (var valtaToInvites: ArrayList<ValtaToInvites> = ArrayList(),
                      var unit: PropertyItem? = null,
                      var commId: String? = null,
                      var imgDeleted: Int? = null,
                      var owner: OwnerItem? = OwnerItem(),
                      var _v: Int? = null) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Size-prefixed list, items written without per-item null markers
        out.writeInt(this.valtaToInvites.size)
        for (invite in this.valtaToInvites) {
            invite.writeToParcel(out, flags)
        }
        if (unit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            unit!!.writeToParcel(out, flags)
        }
        out.writeString(this.commId)
        if (imgDeleted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, imgDeleted = 3 writes 1 then 3, while null writes only 0, so the reader
            // must check the flag before reading a value.
            out.writeInt(this.imgDeleted!!)
        }
        if (owner == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            owner!!.writeToParcel(out, flags)
        }
        if (_v == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this._v!!)
        }
    }

    class Creator : Parcelable.Creator<ValtaTo> {
        override fun createFromParcel(parcel: Parcel): ValtaTo {
            // The count comes first so the loop knows how many invite records follow; each is read
            // with ValtaToInvites.CREATOR.
            val count = parcel.readInt()
            val invites = ArrayList<ValtaToInvites>(count)
            for (index in 0 until count) {
                invites.add(ValtaToInvites.CREATOR.createFromParcel(parcel))
            }
            // Named arguments run in the order listed, so each flag read is followed at once by
            // its value read, mirroring writeToParcel.
            return ValtaTo(
                    valtaToInvites = invites,
                    unit = if (parcel.readInt() == 0) null else PropertyItem.CREATOR.createFromParcel(parcel),
                    commId = parcel.readString(),
                    imgDeleted = if (parcel.readInt() == 0) null else parcel.readInt(),
                    owner = if (parcel.readInt() == 0) null else parcelableCreator<OwnerItem>().createFromParcel(parcel),
                    _v = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ValtaTo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValtaTo> = Creator()
    }
}
