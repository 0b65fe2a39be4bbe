/*
 * Parcelable record of a community membership, with nullable strings, a nullable Boolean and a
 * nullable Int. Strings are written directly. Each nullable primitive is written as a presence
 * flag of 0 or 1, followed by its value only when present. CREATOR must read the fields in exactly
 * the order writeToParcel writes them.
 */
package com.garnolio.fenrilin.domain.authentication

import android.os.Parcel
import android.os.Parcelable

data class Community(
  var communityId: String? = null,
  var memberId: String? = null,
  var status: String? = null,
  var communityName: String? = null,
  var verified: Boolean? = null,
  var id: String? = null,
  var name: String? = null,
  var nameAr: String? = null,
  var termsFlag: Int? = null,
  var brisavanCommunityName: String? = null,
) : Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Community> =
      object : Parcelable.Creator<Community> {
        override fun createFromParcel(parcel: Parcel): Community {
          return Community(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            when (parcel.readInt()) {
              0 -> null
              else -> parcel.readInt() != 0
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            when (parcel.readInt()) {
              0 -> null
              else -> parcel.readInt()
            },
            parcel.readString()
          )
        }

        override fun newArray(size: Int): Array<Community?> {
          return arrayOfNulls(size)
        }
      }
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(communityId)
    out.writeString(memberId)
    out.writeString(status)
    out.writeString(communityName)
    when (verified) {
      null -> out.writeInt(0)
      else -> {
        out.writeInt(1)
        out.writeInt(if (verified!!) 1 else 0)
      }
    }
    out.writeString(id)
    out.writeString(name)
    out.writeString(nameAr)
    when (termsFlag) {
      null -> out.writeInt(0)
      else -> {
        out.writeInt(1)
        out.writeInt(termsFlag!!)
      }
    }
    out.writeString(brisavanCommunityName)
  }

}
