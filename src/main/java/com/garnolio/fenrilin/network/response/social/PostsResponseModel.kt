/*
 * Holds the social feed payload Gson parses from the JSON field names: capacity strings, posts, a
 * single post, ads, comments, banners, events, a single event and deals. It can also travel
 * through Android Parcels. writeToParcel and the Parcel constructor form a pair. The constructor
 * must read exactly what writeToParcel writes, in the same order and framing, because a Parcel
 * carries no field names. Nested items use their own writeToParcel and CREATOR, so those formats
 * must stay symmetric too.
 */
package com.garnolio.fenrilin.network.response.social

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.AdsItemResponseModel
import com.garnolio.fenrilin.network.response.common.CommentsItemResponseModel
import com.garnolio.fenrilin.network.response.discover.DealsResponseModel

data class PostsResponseModel(
    @SerializedName("max_capacity") var maxCapacity: String? = null,
    @SerializedName("comments_capacity") var comments_capacity: String? = null,
    @SerializedName("posts") var posts: ArrayList<PostItemResponseModel>? = null,
    @SerializedName("post") var post: PostItemResponseModel? = null,
    @SerializedName("advertising") var adsItems: ArrayList<AdsItemResponseModel>? = null,
    @SerializedName("comments") var comments: ArrayList<CommentsItemResponseModel>? = null,
    @SerializedName("banners") var banners: ArrayList<BannerResponseModel>? = arrayListOf(),
    @SerializedName("homeEvents") var homeEvents: ArrayList<EventResponseModel>? = arrayListOf(),
    @SerializedName("events") var events: ArrayList<EventResponseModel>? = arrayListOf(),
    @SerializedName("event") var event: EventResponseModel? = null,
    @SerializedName("deals") var deals: ArrayList<DealsResponseModel> = arrayListOf(),
) : BaseResponse(), Parcelable {
    // Nullable lists are stored as a presence flag followed by the item count and the items
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<PostItemResponseModel>().apply {
            // The count is only read after a flag of 1. An empty list is written as 1 then 0, so
            // it comes back empty rather than null.
            val itemCount = parcel.readInt()
            repeat(itemCount) {
                // Each item reads its own bytes from the shared parcel position, so the next field
                // starts right after the last item.
                add(PostItemResponseModel.CREATOR.createFromParcel(parcel))
            }
        },
        if(parcel.readInt() == 0) null else PostItemResponseModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ArrayList<AdsItemResponseModel>().apply {
            val itemCount = parcel.readInt()
            repeat(itemCount){
                add(AdsItemResponseModel.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<CommentsItemResponseModel>().apply {
            val itemCount = parcel.readInt()
            repeat(itemCount){
                add(CommentsItemResponseModel.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<BannerResponseModel>().apply {
            val itemCount = parcel.readInt()
            repeat(itemCount){
                add(BannerResponseModel.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<EventResponseModel>().apply {
            val itemCount = parcel.readInt()
            repeat(itemCount){
                add(EventResponseModel.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<EventResponseModel>().apply {
            val itemCount = parcel.readInt()
            repeat(itemCount){
                add(EventResponseModel.CREATOR.createFromParcel(parcel))
            }
        },
        if(parcel.readInt() ==0) null else EventResponseModel.CREATOR.createFromParcel(parcel),
        ArrayList<DealsResponseModel>().apply {
            // deals has no presence flag because it is non-nullable, so this first int is already
            // the count. It matches writeToParcel, which writes deals.size directly.
            val itemCount = parcel.readInt()
            repeat(itemCount){
                add(DealsResponseModel.CREATOR.createFromParcel(parcel))
            }
        }
    )

    /**
     * The statement order here defines the layout. Adding or reordering a field needs the same
     * change in the Parcel constructor, or every later read shifts. For example, two posts write
     * 1, 2 and then both items, while null posts write only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so the two capacity strings need no
        // flag.
        parcel.writeString(maxCapacity)
        parcel.writeString(comments_capacity)
        if(posts ==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(posts!!.size)
            posts!!.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        if(post == null){
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            // A single object is framed by the flag alone, with no count.
            post!!.writeToParcel(parcel,flags)
        }
        if(adsItems == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(adsItems!!.size)
            adsItems!!.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        if(comments == null){
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(comments!!.size)
            comments!!.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        if(banners == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(banners!!.size)
            banners!!.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        if(homeEvents == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(homeEvents!!.size)
            homeEvents!!.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        if(events == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(events!!.size)
            events!!.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        if(event == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            event!!.writeToParcel(parcel,flags)
        }
        // There is no null check here because deals is declared non-null with an empty default.
        parcel.writeInt(deals.size)
        deals.forEach {
            it.writeToParcel(parcel,flags)
        }
    }

    /**
     * 0 reports that the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PostsResponseModel> {
            override fun createFromParcel(parcel: Parcel): PostsResponseModel {
                return PostsResponseModel(parcel)
            }

            // Returns a null-filled typed array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<PostsResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
