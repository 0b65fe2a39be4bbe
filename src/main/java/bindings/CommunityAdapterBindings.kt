package bindings

import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garnolio.fenrilin.utils.AdapterType

/**
 * Binding adapters of the community switch list, the likes list and the drawer header avatar.
 */
object CommunityAdapterBindings {

    /** Hands the bound list to the recycler's list adapter (the community switch or likes adapter). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun setAdapterItems(recyclerView: RecyclerView, items: List<*>?, type: AdapterType) {
        // Other adapter types are ignored. If the recycler's adapter is not a ListAdapter, the
        // safe cast yields null and nothing is submitted.
        when (type) {
            AdapterType.COMMUNITY_SWITCH_ADAPTER, AdapterType.ACTION_ON_POST_ADAPTER ->
                (recyclerView.adapter as? ListAdapter<Any?, *>)?.submitList(items as List<Any?>?)
        }
    }

    /** Loads the image at url into the view. */
    @JvmStatic
    fun setImageUrl(view: ImageView, url: String?) {
        // Glide ties the request to the view, so a later load into the same view replaces this
        // one.
        Glide.with(view).load(url).into(view)
    }

    /** Loads a liker's avatar at url into the view. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) = setImageUrl(view, url)
}
