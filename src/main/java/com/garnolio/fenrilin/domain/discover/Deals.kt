/*
 * Deals holds one discover listing (bilingual text, contacts, images, logo and an optional nested
 * Deal) and moves it between Android components as a Parcelable. writeToParcel flattens every
 * property into the Parcel in a fixed sequence. CREATOR.createFromParcel reads that sequence back
 * and passes the values positionally to the constructor. The two sides share only that order, so
 * any property change must be made identically in both, or every later read is shifted.
 */
package com.garnolio.fenrilin.domain.discover

import android.os.Parcel
import android.os.Parcelable
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel

/**
 * Every property is mutable and defaulted, so Deals() is valid; images defaults to an empty list,
 * letting writeToParcel take its size without a null check.
 */
data class Deals (
    var id: String? = null,
    var category: String? = null,
    var categoryView: String? = null,
    var inside: Boolean? = null,
    var category_ar: String? = null,
    var imgSize: String? = null,
    var description: String? = null,
    var descriptionAr: String? = null,
    var workingDays: String? = null,
    var workingDaysAr: String? = null,
    var workingHours: String? = null,
    var workingHoursAr: String? = null,
    var location: String? = null,
    var images: ArrayList<ImagesObject> = arrayListOf(),
    var logo: ImagesObjectResponseModel? = null,
    var featuredFlag: Boolean? = null,
    var newFlag: Boolean? = null,
    var sortOrder: Int? = null,
    var favorite: Boolean? = null,
    var title: String? = null,
    var titleAr: String? = null,
    var categoryId: String? = null,
    var contactNumber: String? = null,
    var contactNumber2: String? = null,
    var contactNumber3: String? = null,
    var website: String? = null,
    var email: String? = null,
    var locationLink: String? = null,
    var commId: String? = null,
    var deal: Deal? = null
): Parcelable {
    companion object CREATOR : Parcelable.Creator<Deals> {
        override fun createFromParcel(parcel: Parcel): Deals {
            val id = parcel.readString()
            val category = parcel.readString()
            val categoryView = parcel.readString()
            // A nullable Boolean costs one int when null and two when set. For example, false is
            // written as 1, 0 and read back as false, while null is a lone 0, so the second
            // readInt is skipped.
            val inside = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val category_ar = parcel.readString()
            // This sixth string is the one written from imgSize, and it lands in imgSize because
            // the constructor call passes it sixth.
            val title = parcel.readString()
            val description = parcel.readString()
            val descriptionAr = parcel.readString()
            val workingDays = parcel.readString()
            val workingDaysAr = parcel.readString()
            val workingHours = parcel.readString()
            val workingHoursAr = parcel.readString()
            val location = parcel.readString()

            // The count precedes the entries: a count of 2 reads two ImagesObject records in turn,
            // and 0 leaves images empty.
            val phoneCount = parcel.readInt()
            val images: ArrayList<ImagesObject> = ArrayList()
            for (i in 0 until phoneCount) {
                images.add(ImagesObject.createFromParcel(parcel))
            }

            // The logo's own fields follow only when its flag is 1.
            val logo = if (parcel.readInt() == 0) null else ImagesObjectResponseModel.createFromParcel(parcel)
            val featuredFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val newFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // With the flag scheme, a sortOrder of 0 travels as 1, 0 and stays distinct from null.
            val sortOrder = if (parcel.readInt() == 0) null else parcel.readInt()
            val favorite = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val titleDeal = parcel.readString()
            val titleArDeal = parcel.readString()
            val categoryId = parcel.readString()
            val contactNumber = parcel.readString()
            val contactNumber2 = parcel.readString()
            val contactNumber3 = parcel.readString()
            val website = parcel.readString()
            val email = parcel.readString()
            val locationLink = parcel.readString()
            val communityId = parcel.readString()
            val deal = if (parcel.readInt() == 0) null else Deal.CREATOR.createFromParcel(parcel)


            // Arguments follow the constructor's declaration order, not the local names: titleDeal
            // fills title, titleArDeal fills titleAr and communityId fills commId.
            return Deals(
                id, category,
                categoryView, inside, category_ar, title, description, descriptionAr, workingDays, workingDaysAr,
                workingHours, workingHoursAr,
                location, images, logo, featuredFlag, newFlag, sortOrder, favorite, titleDeal, titleArDeal, categoryId,
                contactNumber, contactNumber2, contactNumber3, website, email, locationLink, communityId, deal
            )
        }

        override fun newArray(size: Int): Array<Deals?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero declares no file descriptors in the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0/1) followed by the value itself.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(category)
        out.writeString(categoryView)
        inside?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
        out.writeString(category_ar)
        // imgSize sits between category_ar and description, matching the reader's sixth string.
        out.writeString(imgSize)
        out.writeString(description)
        out.writeString(descriptionAr)
        out.writeString(workingDays)
        out.writeString(workingDaysAr)
        out.writeString(workingHours)
        out.writeString(workingHoursAr)
        out.writeString(location)
        // The size goes first so the reader knows how many records to consume, and flags are
        // forwarded to each nested write.
        out.writeInt(images.size)
        images.forEach {
            it.writeToParcel(out, flags)
        }
        logo?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        featuredFlag?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
        newFlag?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
        sortOrder?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        favorite?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
        // title and titleAr come after the flag-encoded fields, which is where the reader expects
        // them.
        out.writeString(title)
        out.writeString(titleAr)
        out.writeString(categoryId)
        out.writeString(contactNumber)
        out.writeString(contactNumber2)
        out.writeString(contactNumber3)
        out.writeString(website)
        out.writeString(email)
        out.writeString(locationLink)
        out.writeString(commId)
        // The optional Deal closes the Parcel, so a null deal appends a single 0.
        deal?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }
}
