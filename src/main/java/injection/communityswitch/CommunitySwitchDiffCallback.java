package injection.communityswitch;

import androidx.recyclerview.widget.q_2;

import com.garnolio.fenrilin.domain.common.CommunityItem;

import runtime.Intrinsics;

/**
 * Decides list updates: same id means same row, full equality means unchanged contents.
 */
public final class CommunitySwitchDiffCallback extends q_2.d_2 {

	@Override
	public final boolean a(Object t, Object t1) {
		// Whole-item equality: decides whether the row needs rebinding.
		return Intrinsics.areEqual((CommunityItem) t, (CommunityItem) t1);
	}

	@Override
	public final boolean b(Object t, Object t1) {
		var oldItem = (CommunityItem) t;
		var newItem = (CommunityItem) t1;
		// Identity by id only, so a renamed community keeps its row.
		return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
	}
}
