/*
 * Shows community items in a RecyclerView list and diffs updates with CommunitySwitchDiffCallback.
 * Each row is a data-bound layout that receives the item, the preference helper and the click
 * listener. Its title is the Arabic community name when the selected language is Arabic and that
 * name is usable, and the default name otherwise.
 */
package injection.communityswitch;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CommunityItemBinding;

import com.garnolio.fenrilin.domain.common.CommunityItem;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.utils.Language;
import com.garnolio.marsaBaghush.R;


import java.util.Objects;

import app.util.ItemClickListener;

import kotlin.text.StringsKt;

public final class CommunitySwitchAdapter extends ListAdapter<CommunityItem, RecyclerView.ViewHolder> {

	public final ItemClickListener<CommunityItem> itemClickListener;
	public final PreferenceHelper preferenceHelper;

	public CommunitySwitchAdapter(
			ItemClickListener<CommunityItem> itemClickListener,
			PreferenceHelper sharedPreferences
	) {
		super(new CommunitySwitchDiffCallback());
		this.itemClickListener = itemClickListener;
		this.preferenceHelper = sharedPreferences;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// Holders only come from onCreateViewHolder, so each one is a CommunitySwitchViewHolder
		// and the cast holds.
		var holder = (CommunitySwitchViewHolder) viewHolder;
		var item = getItem(position);
		holder.binding.setItem(item);
		holder.binding.setPreferences(preferenceHelper);
		holder.binding.setOnItemClick(itemClickListener);
		Language language = Language.ARABIC;
		String title = item.getCommunity_name();
		if (Objects.equals(preferenceHelper.getSelectedLanguage().code, "ar")) {
			// The Arabic name wins only if it is non-null, not blank and differs from the default:
			// with code "ar" and names "Oasis" and "  ", the title stays "Oasis".
			if (item.getCommunity_name_ar() != null &&
					!StringsKt.isBlank(item.getCommunity_name_ar()) &&
					!Objects.equals(item.getCommunity_name_ar(), item.getCommunity_name()))
				title = item.getCommunity_name_ar();
		}
		holder.binding.titleView.setText(title);
		// Applies pending binding changes now rather than on the next frame, so a recycled row
		// does not show the previous item.
		holder.binding.executePendingBindings();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		var layoutInflater = LayoutInflater.from(parent.getContext());
		// attachToRoot is false because RecyclerView adds the row view to the parent itself.
		var binding = (CommunityItemBinding) DataBindingUtil.inflate(
				layoutInflater, R.layout.item_community_switch, parent, false, (DataBindingComponent) null);
		return new CommunitySwitchViewHolder(binding);
	}

	public final class CommunitySwitchViewHolder extends RecyclerView.ViewHolder {
		public final CommunityItemBinding binding;

		public CommunitySwitchViewHolder(CommunityItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
