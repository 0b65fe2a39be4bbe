/*
 * Callback the image picker adapter calls with the position of a tapped cell.
 */
package imagepicker.adapter;

public interface ItemClickListener {

	void onItemClick(int position);
}
