/*
 * Holds one complaint record as a data class whose fields are all nullable with null defaults, and
 * makes it Android Parcelable by hand. writeToParcel flattens the fields in a fixed sequence, and
 * Creator.createFromParcel reads them back in that same sequence, then passes them positionally to
 * the constructor. The write order, the read order and the constructor's parameter order must all
 * stay in lockstep. Nested objects and lists are written by calling their own writeToParcel
 * directly, so no type name is stored and the reader must already know each type. The static
 * CREATOR field is what Android's Parcelable machinery looks up to rebuild instances.
 */
package com.garnolio.fenrilin.domain.complaints.all_complaints

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.garnolio.fenrilin.domain.common.Author
import com.garnolio.fenrilin.domain.common.CommentsItem
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.service.open_close.AdminCommentItem
import com.garnolio.fenrilin.domain.service.open_close.AssignedTo
import com.garnolio.fenrilin.domain.service.open_close.LastUpdated

/**
 * Every parameter defaults to null, so ComplaintsItem() is valid and any subset can be passed by
 * name. rate, id and type are var, and the generated equals and hashCode include them, so changing
 * one after the object is used as a hash set element or map key leaves it in the wrong bucket.
 */
data class ComplaintsItem(
    val randomID: Int? = null,

    val categoryAr: String? = null,

    val description: String? = null,

    val adminComment: ArrayList<AdminCommentItem>? = null,

    val commId: String? = null,

    val title: String? = null,

    val seen: Boolean? = null,

    val commName: String? = null,

    val requestTime: String? = null,

    val categoryId: String? = null,

    val timeRange: String? = null,

    var rate: Int? = null,

    val V: Int? = null,

    val postStatus: String? = null,

    val paymentMethod: Int? = null,

    val ts: String? = null,

    val formattedDate: String? = null,

    val assignedTo: AssignedTo? = null,

    val lastUpdated: LastUpdated? = null,

    val images: ArrayList<ImagesObject>? = null,

    val comments: ArrayList<CommentsItem>? = null,

    val author: Author? = null,

    val priority: String? = null,

    val statusLastUpdated: String? = null,

    val isWithinSevenDaysFromStartDate: Boolean? = null,

    val unit: PropertyItem? = null,

    val commentsCount: Int? = null,

    val pType: String? = null,
    var id: String? = null,

    val category: String? = null,

    val status: String? = null,

    val latitude: String? = null,

    val email: String? = null,

    val longitude: String? = null,

    val vendorImages: ImagesObject? = null,

    val alternativeUserName: String? = null,

    val alternativeMobileNumber: String? = null,

    val vendorName: String? = null,

    val finalPrice: String? = null,

    val estimatedPrice: String? = null,

    val code: String? = null,

    var type: String? = null

) : Parcelable {
    // Nullable values are written as a presence flag (0 or 1) followed by the value itself
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable non-String field is copied into a local before the null check so it
        // smart-casts to a non-null type; the property itself could not be smart-cast for a var
        // such as rate. Example: randomID 42 writes 1 then 42, while null writes only 0.
        val randomID = randomID
        if (randomID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(randomID)
        }
        // Strings need no presence flag because writeString records null itself and readString
        // returns it.
        parcel.writeString(categoryAr)
        parcel.writeString(description)
        val adminComment = adminComment
        if (adminComment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A list is written as flag, size, then each element, so two entries give 1, 2, entry,
            // entry. An empty list gives 1, 0 and reads back as an empty ArrayList, which is
            // distinct from null, where only 0 is written.
            parcel.writeInt(adminComment.size)
            for (item in adminComment) {
                // No class name is written before the element, so the reader must use
                // AdminCommentItem's creator at this exact position.
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(commId)
        parcel.writeString(title)
        val seen = seen
        if (seen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // true is stored as 1 and false as 0 after the flag, so a null, false or true seen
            // writes 0, then 1 0, then 1 1.
            parcel.writeInt(if (seen) 1 else 0)
        }
        parcel.writeString(commName)
        parcel.writeString(requestTime)
        parcel.writeString(categoryId)
        parcel.writeString(timeRange)
        val rate = rate
        if (rate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rate)
        }
        val v = V
        if (v == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(v)
        }
        parcel.writeString(postStatus)
        val paymentMethod = paymentMethod
        if (paymentMethod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentMethod)
        }
        parcel.writeString(ts)
        parcel.writeString(formattedDate)
        val assignedTo = assignedTo
        if (assignedTo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its own fields inline right after the flag; its layout is
            // whatever AssignedTo's writeToParcel and creator agree on, and it must consume
            // exactly what it wrote or every later field is misread.
            assignedTo.writeToParcel(parcel, flags)
        }
        val lastUpdated = lastUpdated
        if (lastUpdated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lastUpdated.writeToParcel(parcel, flags)
        }
        val images = images
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            for (item in images) {
                item.writeToParcel(parcel, flags)
            }
        }
        val comments = comments
        if (comments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(comments.size)
            for (item in comments) {
                item.writeToParcel(parcel, flags)
            }
        }
        val author = author
        if (author == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            author.writeToParcel(parcel, flags)
        }
        parcel.writeString(priority)
        parcel.writeString(statusLastUpdated)
        val isWithinSevenDaysFromStartDate = isWithinSevenDaysFromStartDate
        if (isWithinSevenDaysFromStartDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isWithinSevenDaysFromStartDate) 1 else 0)
        }
        val unit = unit
        if (unit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            unit.writeToParcel(parcel, flags)
        }
        val commentsCount = commentsCount
        if (commentsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(commentsCount)
        }
        parcel.writeString(pType)
        parcel.writeString(id)
        parcel.writeString(category)
        parcel.writeString(status)
        parcel.writeString(latitude)
        parcel.writeString(email)
        parcel.writeString(longitude)
        val vendorImages = vendorImages
        if (vendorImages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // vendorImages is a single object, not a list, so it gets a flag and the object with
            // no size, even though it shares ImagesObject with the images list.
            vendorImages.writeToParcel(parcel, flags)
        }
        parcel.writeString(alternativeUserName)
        parcel.writeString(alternativeMobileNumber)
        parcel.writeString(vendorName)
        parcel.writeString(finalPrice)
        parcel.writeString(estimatedPrice)
        parcel.writeString(code)
        // type is the last value written; any field appended here must also be read after type in
        // createFromParcel.
        parcel.writeString(type)
    }

    // Returning 0 flags no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Reads strictly in write order; one missing or extra read shifts every later value and yields
    // wrong fields rather than a clear error.
    class Creator : Parcelable.Creator<ComplaintsItem> {
        override fun createFromParcel(parcel: Parcel): ComplaintsItem {
            // A 0 flag yields null without consuming a value; any other flag means the next int is
            // the value.
            val randomID = if (parcel.readInt() == 0) null else parcel.readInt()
            val categoryAr = parcel.readString()
            val description = parcel.readString()
            val adminComment: ArrayList<AdminCommentItem>?
            if (parcel.readInt() == 0) {
                adminComment = null
            } else {
                val size = parcel.readInt()
                // The capacity comes from the size stored in the parcel; a negative size makes the
                // ArrayList constructor throw IllegalArgumentException.
                adminComment = ArrayList(size)
                for (index in 0 until size) {
                    // Elements are rebuilt through parcelableCreator<AdminCommentItem>() in the same order they
                    // were written.
                    adminComment.add(parcelableCreator<AdminCommentItem>().createFromParcel(parcel))
                }
            }
            val commId = parcel.readString()
            val title = parcel.readString()
            // != 0 turns the stored 1 or 0 back into true or false, and any other nonzero int also
            // reads as true.
            val seen = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val commName = parcel.readString()
            val requestTime = parcel.readString()
            val categoryId = parcel.readString()
            val timeRange = parcel.readString()
            val rate = if (parcel.readInt() == 0) null else parcel.readInt()
            val v = if (parcel.readInt() == 0) null else parcel.readInt()
            val postStatus = parcel.readString()
            val paymentMethod = if (parcel.readInt() == 0) null else parcel.readInt()
            val ts = parcel.readString()
            val formattedDate = parcel.readString()
            // parcelableCreator<T>() looks up a type's creator, while later fields use a CREATOR
            // field directly; either way the nested object reads its own bytes from this point.
            val assignedTo = if (parcel.readInt() == 0) null else parcelableCreator<AssignedTo>().createFromParcel(parcel)
            val lastUpdated = if (parcel.readInt() == 0) null else parcelableCreator<LastUpdated>().createFromParcel(parcel)
            val images: ArrayList<ImagesObject>?
            if (parcel.readInt() == 0) {
                images = null
            } else {
                val size = parcel.readInt()
                images = ArrayList(size)
                for (index in 0 until size) {
                    // Each element is read back through ImagesObject.CREATOR, the same creator
                    // used for vendorImages further down.
                    images.add(ImagesObject.CREATOR.createFromParcel(parcel))
                }
            }
            val comments: ArrayList<CommentsItem>?
            if (parcel.readInt() == 0) {
                comments = null
            } else {
                val size = parcel.readInt()
                comments = ArrayList(size)
                for (index in 0 until size) {
                    comments.add(CommentsItem.CREATOR.createFromParcel(parcel))
                }
            }
            val author = if (parcel.readInt() == 0) null else Author.CREATOR.createFromParcel(parcel)
            val priority = parcel.readString()
            val statusLastUpdated = parcel.readString()
            val isWithinSevenDaysFromStartDate = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val unit = if (parcel.readInt() == 0) null else PropertyItem.CREATOR.createFromParcel(parcel)
            // commentsCount is read as a stored value and is not derived from the size of
            // comments, so the two can differ.
            val commentsCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val pType = parcel.readString()
            val id = parcel.readString()
            val category = parcel.readString()
            val status = parcel.readString()
            val latitude = parcel.readString()
            val email = parcel.readString()
            val longitude = parcel.readString()
            val vendorImages = if (parcel.readInt() == 0) null else ImagesObject.CREATOR.createFromParcel(parcel)
            val alternativeUserName = parcel.readString()
            val alternativeMobileNumber = parcel.readString()
            val vendorName = parcel.readString()
            val finalPrice = parcel.readString()
            val estimatedPrice = parcel.readString()
            val code = parcel.readString()
            val type = parcel.readString()
            // The arguments are positional and many share the type String?, so swapping two would
            // still compile; their order must match the constructor's parameter list exactly.
            return ComplaintsItem(
                randomID, categoryAr, description, adminComment, commId, title, seen, commName,
                requestTime, categoryId, timeRange, rate, v, postStatus, paymentMethod, ts,
                formattedDate, assignedTo, lastUpdated, images, comments, author, priority,
                statusLastUpdated, isWithinSevenDaysFromStartDate, unit, commentsCount, pType, id,
                category, status, latitude, email, longitude, vendorImages, alternativeUserName,
                alternativeMobileNumber, vendorName, finalPrice, estimatedPrice, code, type
            )
        }

        /**
         * Gives arrays of this type with every slot starting as null.
         */
        override fun newArray(size: Int): Array<ComplaintsItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComplaintsItem> = Creator()
    }
}
