/*
 * RecyclerView list adapter that shows LikesItem entries through data binding. onCreateViewHolder
 * inflates item_action_bottom_sheet into a LikesItemBinding held by each LikesViewHolder.
 * onBindViewHolder then sets the item on that binding. List diffing is delegated to
 * LikesDiffCallback through the ListAdapter constructor.
 */
package app.social.viewlikes;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LikesItemBinding;


import com.garnolio.fenrilin.domain.social.LikesItem;
import com.garnolio.marsaBaghush.R;

public final class LikesAdapter extends ListAdapter<LikesItem, LikesAdapter.LikesViewHolder> {

    public LikesAdapter() {
        super(new LikesDiffCallback());
    }

    @Override
    public final void onBindViewHolder(@NonNull LikesViewHolder holder, int position) {
        LikesItem item = getItem(position);
        LikesItemBinding binding = holder.binding;
        binding.setLikesItem(item);
        // Applies the new item right away instead of on the next frame, so the row holds the right
        // data when RecyclerView measures it.
        binding.executePendingBindings();
    }

    @NonNull
    @Override
    public final LikesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row itself.
        LikesItemBinding binding = (LikesItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_action_bottom_sheet, parent, false, (DataBindingComponent) null);
        return new LikesViewHolder(binding);
    }

    public final class LikesViewHolder extends RecyclerView.ViewHolder {
        public final LikesItemBinding binding;

        public LikesViewHolder(@NonNull LikesItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
