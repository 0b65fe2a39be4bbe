/*
 * Carries a response message plus two optional lists of service items and passes them through an
 * Android Parcel. writeToParcel writes the message, then the requests list, then the permissions
 * list, each as a 0 flag for null or a 1 flag, a size and the items; the Creator reads them back
 * in that order through readItems.
 */
package com.garnolio.fenrilin.domain.requests

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * data class holds lists of requests and permissions
 */
data class RequestsAndPermissions(
    var message: String? = null,
    var requestsItems: ArrayList<ServicesItem>? = null,
    var permissionItems: ArrayList<ServicesItem>? = null
) : BaseResponse(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestsAndPermissions> = Creator()
    }

    class Creator : Parcelable.Creator<RequestsAndPermissions> {
        override fun createFromParcel(parcel: Parcel): RequestsAndPermissions {
            // Argument order fixes the read order; both lists share a type, so swapping the
            // readItems calls would silently swap the lists.
            return RequestsAndPermissions(
                message = parcel.readString(),
                requestsItems = readItems(parcel),
                permissionItems = readItems(parcel)
            )
        }

        override fun newArray(size: Int): Array<RequestsAndPermissions?> {
            return arrayOfNulls(size)
        }

        // a 0 flag marks a null list, otherwise the size and the items follow
        private fun readItems(parcel: Parcel): ArrayList<ServicesItem>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            // An empty list, written as 1 then 0, comes back as an empty list rather than null.
            val list = ArrayList<ServicesItem>(size)
            repeat(size) {
                // Each item must consume exactly the bytes its own writeToParcel produced, or
                // every later read in this parcel is shifted.
                list.add(ServicesItem.CREATOR.createFromParcel(parcel))
            }
            return list
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        val requestsItems = requestsItems
        if (requestsItems == null) {
            dest.writeInt(0)
        } else {
            dest.run {
                writeInt(1)
                writeInt(requestsItems.size)
                requestsItems.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
        val permissionItems = permissionItems
        if (permissionItems == null) {
            dest.writeInt(0)
        } else {
            dest.run {
                writeInt(1)
                writeInt(permissionItems.size)
                permissionItems.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents(): Int = 0
}
