/*
 * Calls mOnLoadMoreListener.onLoadMore() while the grid is scrolled down near its end, and uses
 * the isLoading and isLastPage flags to hold back repeat requests.
 */
package imagepicker.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class EndlessRecyclerOnScrollListener extends RecyclerView.q_2 {

	public OnLoadMoreListener mOnLoadMoreListener;

	public final GridLayoutManager layoutManager;

	public int totalItemCount;

	public boolean isLastPage;

	public boolean isLoading;

	public int visibleThreshold = 5;

	public EndlessRecyclerOnScrollListener(GridLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
		// The default of 5 is multiplied by layoutManager.b, so with b = 3 the threshold becomes
		// 15.
		this.visibleThreshold = layoutManager.b * this.visibleThreshold;
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		if (dy <= 0) {
			return;
		} else {
			this.totalItemCount = this.layoutManager.getItemCount();
			int visibleItemPosition = this.layoutManager.findLastVisibleItemPosition();
			if (!isLastPage && !isLoading) {
				// For example, with 40 items, last visible position 26 and threshold 15, 40 <= 41
				// holds, so more items are requested.
				if (totalItemCount <= visibleItemPosition + visibleThreshold) {
					mOnLoadMoreListener.onLoadMore();
					// This flag stays true until code outside this class clears it, and no further
					// request is made until then.
					isLoading = true;
				}

			}
		}
	}

	public interface OnLoadMoreListener {

		void onLoadMore();
	}
}
