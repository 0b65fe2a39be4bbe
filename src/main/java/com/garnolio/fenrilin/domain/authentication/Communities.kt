/*
 * Parcelable holder for a message and an optional list of Community entries. writeToParcel writes
 * the message, then a presence flag, then, if the list exists, its size and each entry in order.
 * CREATOR reads back the same sequence, so both methods must change together.
 */
package com.garnolio.fenrilin.domain.authentication

import android.os.Parcel
import android.os.Parcelable

data class Communities(
  var message: String? = null,
  var communities: ArrayList<Community>? = null,
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Communities> =
      object : Parcelable.Creator<Communities> {
        override fun createFromParcel(out: Parcel): Communities {
          // A flag of 0 gives a null list. An empty list writes 1 and then a size of 0, so it
          // comes back as an empty list rather than null.
          return Communities(out.readString(), if (out.readInt() == 0) null else run {
            val size = out.readInt()
            val arrayList: ArrayList<Community> = ArrayList<Community>(size);
            repeat(size) {
              arrayList.add(Community.CREATOR.createFromParcel(out))
            }
            arrayList
          })
        }

        override fun newArray(size: Int): Array<Communities?> {
          return arrayOfNulls(size)
        }
      }
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(message)
    when (communities) {
      null -> out.writeInt(0)
      else -> {
        out.writeInt(1)
        out.writeInt(communities!!.size)
        for (community in communities!!) {
          community.writeToParcel(out, flags)
        }
      }
    }
  }

}
