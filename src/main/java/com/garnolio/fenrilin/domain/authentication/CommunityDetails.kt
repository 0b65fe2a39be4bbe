/*
 * Parcelable wrapper around an optional CommunityInformation. Writing emits 1 followed by the
 * nested object's own fields, or only 0 when content is null. Reading checks that flag first and,
 * if it is not 0, passes the parcel to CommunityInformation.CREATOR, which reads the fields the
 * nested writeToParcel wrote.
 */
package com.garnolio.fenrilin.domain.authentication

import android.os.Parcel
import android.os.Parcelable

data class CommunityDetails(
  var content: CommunityInformation? = null,
) : Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CommunityDetails> =
      object : Parcelable.Creator<CommunityDetails> {
        override fun createFromParcel(parcel: Parcel): CommunityDetails {
          return CommunityDetails(
            when (parcel.readInt()) {
              0 -> null
              else -> CommunityInformation.CREATOR.createFromParcel(parcel)
            }
          )
        }

        override fun newArray(size: Int): Array<CommunityDetails?> {
          return arrayOfNulls(size)
        }
      }
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    when (content) {
      null -> out.writeInt(0)
      else -> {
        out.writeInt(1)
        content!!.writeToParcel(out, flags)
      }
    }
  }

}
