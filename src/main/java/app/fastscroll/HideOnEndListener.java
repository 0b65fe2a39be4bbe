/*
 * Makes a view invisible when an animation ends normally. A cancel sets a flag, so the end
 * callback that follows leaves the view as it is. The flag is cleared after each end, so the next
 * run starts fresh.
 */
package app.fastscroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideOnEndListener extends AnimatorListenerAdapter {

    public final View view;
    public boolean cancelled;

    public HideOnEndListener(final View view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        super.onAnimationCancel(animation);
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        if (!cancelled) {
            // INVISIBLE is the exact state that ScrollerShowAnimation.show checks before it shows
            // the view again.
            view.setVisibility(View.INVISIBLE);
        }
        cancelled =  false;
    }

}
