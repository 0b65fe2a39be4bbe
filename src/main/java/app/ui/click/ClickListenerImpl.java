/*
 * Click listener that forwards a tap to an OnClickHandler together with the position fixed when
 * the listener was created, so one handler can serve many items.
 */
package app.ui.click;

import android.view.View;

final public class ClickListenerImpl implements View.OnClickListener {
    public final OnClickHandler callback;
    /**
     * Captured at construction; it does not follow the view if its item later moves.
     */
    public final int position;

    public ClickListenerImpl(OnClickHandler callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        callback.onPositionClicked(position);
    }

    public interface OnClickHandler {
        void onPositionClicked(int position);
    }
}
