/*
 * Carries three nullable lists (latest_launches, projects, newsletters) through an Android Parcel.
 * writeToParcel emits them in a fixed order, and CREATOR.createFromParcel reads them back in that
 * same order, because the Parcel holds no field names; the two methods must change together. A
 * null list and an empty list stay distinct after the round trip.
 */
package com.garnolio.fenrilin.domain.public_area.brisavan

import android.os.Parcel
import android.os.Parcelable

data class IxraNexHomeData(
    var latest_launches: ArrayList<LatestLaunches>? = ArrayList(),
    var projects: ArrayList<Projects>? = ArrayList(),
    var newsletters: ArrayList<Newsletters>? = ArrayList()
) : Parcelable {

    // Each list is written as a presence flag, then its size and the items without per-item flags.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the mutable property into a local lets the null check smart-cast, which a var
        // property cannot do directly.
        val latestLaunches = latest_launches
        if (latestLaunches == null) {
            // A 0 flag means null, and no size follows, so the reader must not read one.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: two launches write 1, 2 and then the two items; an empty list writes 1, 0
            // and nothing more.
            parcel.writeInt(latestLaunches.size)
            for (item in latestLaunches) {
                item.writeToParcel(parcel, flags)
            }
        }
        // The order of the three lists here must match the order of reads in createFromParcel.
        val projectList = projects
        if (projectList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(projectList.size)
            for (item in projectList) {
                item.writeToParcel(parcel, flags)
            }
        }
        val newsletterList = newsletters
        if (newsletterList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(newsletterList.size)
            for (item in newsletterList) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returning 0 marks that no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IxraNexHomeData> {
        override fun createFromParcel(parcel: Parcel): IxraNexHomeData {
            // Any nonzero flag counts as present, although the writer only ever emits 0 or 1.
            val latestLaunches = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The size read here sets both the initial capacity and the loop count. Each
                // item's CREATOR must consume exactly what its writeToParcel wrote, or every later
                // field is misread.
                ArrayList<LatestLaunches>(size).apply {
                    for (index in 0 until size) {
                        add(LatestLaunches.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val projectList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Projects>(size).apply {
                    for (index in 0 until size) {
                        add(Projects.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val newsletterList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Newsletters>(size).apply {
                    for (index in 0 until size) {
                        add(Newsletters.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return IxraNexHomeData(latestLaunches, projectList, newsletterList)
        }

        /**
         * The framework uses this for typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<IxraNexHomeData?> {
            return arrayOfNulls(size)
        }
    }
}
