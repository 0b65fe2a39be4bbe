/*
 * Parcelable record of two nullable URLs and a non-null Int terms flag. The fields are written and
 * read in the same fixed order: string, string, int. termsFlag needs no presence flag because it
 * cannot be null, and it defaults to 0.
 */
package com.garnolio.fenrilin.domain.authentication

import android.os.Parcel
import android.os.Parcelable

data class CommunityInformation(
  var templateUrl: String? = null,
  var termsURL: String? = null,
  var termsFlag: Int = 0,
) : Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CommunityInformation> =
      object : Parcelable.Creator<CommunityInformation> {
        override fun createFromParcel(parcel: Parcel): CommunityInformation {
          return CommunityInformation(parcel.readString(), parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<CommunityInformation?> {
          return arrayOfNulls(size)
        }
      }
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(templateUrl)
    out.writeString(termsURL)
    out.writeInt(termsFlag)
  }

}
