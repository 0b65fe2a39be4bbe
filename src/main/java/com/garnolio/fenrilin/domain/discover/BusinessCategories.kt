/*
 * Moves a discovery payload, made of a message, four typed lists and two string lists, through an
 * Android Parcel. writeToParcel emits the fields in declaration order, and the private
 * constructor, invoked by CREATOR, consumes them in that same order. Each typed list is framed by
 * a count int and its items' own parcel writers, so every item type must read back exactly what it
 * wrote.
 */
package com.garnolio.fenrilin.domain.discover

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

data class BusinessCategories(
    var message: String? = null,
    var categories: ArrayList<Categories> = arrayListOf(),
    var data: ArrayList<Categories> = arrayListOf(),
    var deals: ArrayList<Deals> = arrayListOf(),
    var featuredFlag: ArrayList<String> = arrayListOf(),
    var newFlag: ArrayList<String> = arrayListOf(),
    var categoryItem: ArrayList<CategoryItem> = arrayListOf()
) : Parcelable {
    // Lists are stored as a size followed by the items, without per-item null markers
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.run {
            val size = readInt()
            // Categories items are rebuilt through the creator that kotlinx.parcelize's
            // parcelableCreator finds for that type, and the list is presized from the count read
            // just above.
            ArrayList<Categories>(size).apply { repeat(size) { add(parcelableCreator<Categories>().createFromParcel(parcel)) } }
        },
        parcel.run {
            val size = readInt()
            ArrayList<Categories>(size).apply { repeat(size) { add(parcelableCreator<Categories>().createFromParcel(parcel)) } }
        },
        parcel.run {
            val size = readInt()
            ArrayList<Deals>(size).apply { repeat(size) { add(Deals.CREATOR.createFromParcel(parcel)) } }
        },
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.run {
            val size = readInt()
            ArrayList<CategoryItem>(size).apply { repeat(size) { add(parcelableCreator<CategoryItem>().createFromParcel(parcel)) } }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // The count goes first so the reader knows how many items to pull, and an empty list
        // writes just 0 and nothing else.
        parcel.writeInt(categories.size)
        for (item in categories) item.writeToParcel(parcel, flags)
        parcel.writeInt(data.size)
        for (item in data) item.writeToParcel(parcel, flags)
        parcel.writeInt(deals.size)
        for (item in deals) item.writeToParcel(parcel, flags)
        parcel.writeStringList(featuredFlag)
        parcel.writeStringList(newFlag)
        parcel.writeInt(categoryItem.size)
        for (item in categoryItem) item.writeToParcel(parcel, flags)
    }

    /**
     * 0 declares that the flattened data holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BusinessCategories> {
        override fun createFromParcel(parcel: Parcel): BusinessCategories {
            return BusinessCategories(parcel)
        }

        override fun newArray(size: Int): Array<BusinessCategories?> {
            return arrayOfNulls(size)
        }
    }
}
