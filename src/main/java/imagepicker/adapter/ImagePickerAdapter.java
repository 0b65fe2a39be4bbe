/*
 * Binds a list of ImageItem entries to grid cells inflated from item_picker_image_gligar, showing
 * either an image cell or a capture cell depending on the item's source. onCreateViewHolder builds
 * an ImageViewHolder that looks up its child views once. onBindViewHolder then toggles their
 * visibility, shows the number from item.c and loads thumbnails through Glide. Each bound cell
 * gets an ItemClickHandler that reports its position to the ItemClickListener passed to the
 * constructor. The images list starts empty and is public, and getItemCount reads its current
 * size.
 */
package imagepicker.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.j_2;
import com.garnolio.marsaBaghush.R;
import com.valnedor.ValneDor.ui.imagePicker.model.ImageItem;
import com.valnedor.ValneDor.ui.imagePicker.model.ImageSource;

import java.util.ArrayList;

import f9.a_2;
import w8.d_2;

public final class ImagePickerAdapter extends RecyclerView.e_2 {

	public final ItemClickListener clickListener;

	public ArrayList<ImageItem> images;

	public ImagePickerAdapter(ItemClickListener clickListener) {
		this.clickListener = clickListener;
		this.images = new ArrayList<>();
	}

	@Override
	public final int getItemCount() {
		return this.images.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.z_2 viewHolder, int position) {
		ImageViewHolder holder = (ImageViewHolder) viewHolder;
		// A new handler is attached on every bind because a recycled holder can be bound to a
		// different position.
		holder.itemView.setOnClickListener(new ItemClickHandler(this, position));
		ImageItem item = this.images.get(position);
		if (item.b == ImageSource.GALLERY || item.b == ImageSource.DUM) {
			// 0 is View.VISIBLE and 8 is View.GONE.
			holder.imageGroup.setVisibility(0);
			holder.captureGroup.setVisibility(8);
			int selected = item.c;
			// When item.c is positive, the number view shows it and the selected overlay is
			// visible; at zero or below, the overlay is hidden.
			if (selected > 0) {
				holder.numberView.setText(String.valueOf(selected));
				holder.selectedGroup.setVisibility(0);
			} else {
				holder.selectedGroup.setVisibility(8);
				holder.numberView.setText(String.valueOf(item.c));
			}

			// DUM items keep the image cell visible but start no Glide load.
			if (item.b == ImageSource.DUM) {
				holder.imageGroup.setVisibility(0);
				holder.captureGroup.setVisibility(8);
			} else {
				ImageView thumbnailView = holder.thumbnailView;
				j_2<Drawable> request = com.bumptech.glide.b_2.d(thumbnailView).j(item.a);
				d_2 transitionOptions = new d_2();
				transitionOptions.a = new a_2(300);
				// The request is built from the view itself, so Glide ties it to that view and
				// replaces any earlier load into it.
				request.C(transitionOptions).y(thumbnailView);
			}
		} else if (item.b == ImageSource.CAMERA) {
			// CAMERA items hide the image cell and show only the capture cell.
			holder.imageGroup.setVisibility(8);
			holder.captureGroup.setVisibility(0);
		}

	}

	@Override
	public final RecyclerView.z_2 onCreateViewHolder(RecyclerView parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
			.inflate(R.layout.item_picker_image_gligar, parent, false);
		return new ImageViewHolder(view);
	}

	public static final class ImageViewHolder extends RecyclerView.z_2 {

		public final TextView numberView;

		public final View selectedGroup;

		public final View imageGroup;

		public final View captureGroup;

		public final ImageView thumbnailView;

		public ImageViewHolder(View itemView) {
			super(itemView);
			View child = itemView.findViewById(R.id.tv_num);
			this.numberView = (TextView) child;
			child = itemView.findViewById(R.id.v_group);
			this.selectedGroup = child;
			child = itemView.findViewById(R.id.image_view);
			this.imageGroup = child;
			child = itemView.findViewById(R.id.capture_view);
			this.captureGroup = child;
			child = itemView.findViewById(R.id.img_image);
			this.thumbnailView = (ImageView) child;
		}
	}
}
