/*
 * Item callback for the likes list that reports every pair as different items with different
 * contents. As a result, DiffUtil treats each submitted list as fully replaced.
 */
package app.social.viewlikes;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.garnolio.fenrilin.domain.social.LikesItem;

public final class LikesDiffCallback extends DiffUtil.ItemCallback<LikesItem> {

    @Override
    public final boolean areItemsTheSame(@NonNull LikesItem oldItem, @NonNull LikesItem newItem) {
        return false;
    }

    @Override
    public final boolean areContentsTheSame(@NonNull LikesItem oldItem, @NonNull LikesItem newItem) {
        return false;
    }
}
