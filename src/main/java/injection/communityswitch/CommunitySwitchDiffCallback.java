/*
 * Tells ListAdapter that two community items are the same row when their ids match, and unchanged
 * only when the whole items are equal.
 */
package injection.communityswitch;

import androidx.recyclerview.widget.DiffUtil;

import com.garnolio.fenrilin.domain.common.CommunityItem;

import kotlin.jvm.internal.Intrinsics;

public final class CommunitySwitchDiffCallback extends DiffUtil.ItemCallback<CommunityItem> {

	@Override
	public final boolean areContentsTheSame(CommunityItem oldItem, CommunityItem newItem) {
		return Intrinsics.areEqual(oldItem, newItem);
	}

	@Override
	public final boolean areItemsTheSame(CommunityItem oldItem, CommunityItem newItem) {
		// Same id with an edited name counts as one row that is re-bound, not removed and
		// inserted.
		return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
	}
}
