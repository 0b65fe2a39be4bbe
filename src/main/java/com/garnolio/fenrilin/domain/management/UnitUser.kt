/*
 * Carries one user's link to a unit, with contact details, user type, rent dates and location, and
 * flattens it into an Android Parcel. writeToParcel writes the properties in declaration order,
 * and the Parcel constructor reads them back in that same order, so the two must change together.
 * Nullable numbers, the warranty flag and both nested objects are each preceded by a 0/1 presence
 * marker.
 */
package com.garnolio.fenrilin.domain.management

import android.os.Parcel
import android.os.Parcelable
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.profile.AddedByDataModel
import java.util.Date

data class UnitUser (
    var id : String? = null,
    var firstName : String? = null,
    var lastName : String? = null,
    var userName : String? = null,
    var email : String? = null,
    var mobile: String? = null,
    var source : String? = null,
    var userTypeName : String? = null,
    var userTypeNumber : Int? = null,
    var status : String? = null,
    var unitName : String? = null,
    var unitId : String? = null,
    var userId : String? = null,
    var rentStartDate : String? = null,
    var startDate : Date? = null,
    var startDateString : String? = null,
    var rentEndDate : String? = null,
    var endDate : Date? = null,
    var endDateString : String? = null,
    var warranty : Boolean? = false,
    var longitude : String? = null,
    var latitude : String? = null,
    var imagesObject : ImagesObject? = null,
    var maxCalendarDate : Date? = null,
    var addedByDataModel: AddedByDataModel? = null
): Parcelable {

    /**
     * Each argument takes the next value from the parcel, so adding, removing or reordering one
     * here without matching writeToParcel shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) {
            null
        } else {
            // A nonzero marker means ImagesObject reads its own fields from the current parcel
            // position, mirroring imagesObject.writeToParcel.
            ImagesObject.CREATOR.createFromParcel(parcel)
        },
        parcel.readSerializable() as Date?,
        if(parcel.readInt() == 0) {
            null
        } else {
            AddedByDataModel.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(userName)
        parcel.writeString(email)
        parcel.writeString(mobile)
        parcel.writeString(source)
        parcel.writeString(userTypeName)
        // When userTypeNumber is 3, this writes 1 then 3; when it is null, it writes only 0, and
        // the constructor then returns null without a second read.
        if (userTypeNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userTypeNumber!!)
        }
        parcel.writeString(status)
        parcel.writeString(unitName)
        parcel.writeString(unitId)
        parcel.writeString(userId)
        parcel.writeString(rentStartDate)
        // Dates go through Java serialization, and readSerializable with a cast to Date? restores
        // them, null included.
        parcel.writeSerializable(startDate)
        parcel.writeString(startDateString)
        parcel.writeString(rentEndDate)
        parcel.writeSerializable(endDate)
        parcel.writeString(endDateString)
        // When warranty is false, this writes 1 then 0; the constructor reads marker 1, then
        // evaluates 0 != 0 as false rather than null.
        if (warranty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (warranty!!) 1 else 0)
        }
        parcel.writeString(longitude)
        parcel.writeString(latitude)
        if (imagesObject == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            imagesObject!!.writeToParcel(parcel, flags)
        }
        // maxCalendarDate sits between the two nested objects in both methods, so its position
        // must stay the same in each.
        parcel.writeSerializable(maxCalendarDate)
        if (addedByDataModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            addedByDataModel!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild UnitUser instances, and newArray supplies empty
     * arrays for parcelled lists.
     */
    companion object CREATOR : Parcelable.Creator<UnitUser> {
        override fun createFromParcel(parcel: Parcel): UnitUser {
            return UnitUser(parcel)
        }

        override fun newArray(size: Int): Array<UnitUser?> {
            return arrayOfNulls(size)
        }
    }

}
