/*
 * Shows the scroller view. Any pending or running hide is cancelled first, and the show animation
 * starts only if the view was invisible.
 */
package app.fastscroll;

import android.view.View;

public final class ScrollerShowAnimation {

    public final ScrollerAnimators animators;

    public ScrollerShowAnimation(final ScrollerAnimators animators) {
        this.animators = animators;
    }

    public final void show() {
        animators.hideAnimator.cancel();
        View view = animators.view;
        if (view.getVisibility() == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
            animators.updatePivots();
            animators.showAnimator.start();
        }
    }

}
