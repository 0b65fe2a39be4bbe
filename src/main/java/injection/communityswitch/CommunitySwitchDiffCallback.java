package injection.communityswitch;

import androidx.recyclerview.widget.DiffUtil;

import com.garnolio.fenrilin.domain.common.CommunityItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Decides list updates: same id means same row, full equality means unchanged contents.
 */
public final class CommunitySwitchDiffCallback extends DiffUtil.ItemCallback<CommunityItem> {

	@Override
	public final boolean areContentsTheSame(CommunityItem t, CommunityItem t1) {
		// Whole-item equality: decides whether the row needs rebinding.
		return Intrinsics.areEqual((CommunityItem) t, (CommunityItem) t1);
	}

	@Override
	public final boolean areItemsTheSame(CommunityItem t, CommunityItem t1) {
		var oldItem = (CommunityItem) t;
		var newItem = (CommunityItem) t1;
		// Identity by id only, so a renamed community keeps its row.
		return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
	}
}
