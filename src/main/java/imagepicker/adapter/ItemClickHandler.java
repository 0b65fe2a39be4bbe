/*
 * Click listener fixed to one adapter position; a click forwards that bind-time position to the
 * adapter's ItemClickListener.
 */
package imagepicker.adapter;

import android.view.View;

public final class ItemClickHandler implements android.view.View.OnClickListener {

	public final ImagePickerAdapter adapter;

	public final int position;

	public ItemClickHandler(ImagePickerAdapter adapter, int position) {
		this.adapter = adapter;

		this.position = position;
	}

	@Override
	public final void onClick(View it) {
		this.adapter.clickListener.onItemClick(this.position);
	}
}
