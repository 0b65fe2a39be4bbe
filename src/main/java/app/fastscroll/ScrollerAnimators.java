/*
 * Loads the hide and show animator sets from resources and targets both at one view. It sets the
 * view's scaling pivot as fractions of its measured size. The hide set starts after a one-second
 * delay and hides the view if it ends without being cancelled.
 */
package app.fastscroll;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import com.garnolio.marsaBaghush.R;

public final class ScrollerAnimators {

    public final View view;
    public final float pivotXRatio;
    public final float pivotYRatio;
    public final AnimatorSet hideAnimator;
    public final AnimatorSet showAnimator;

    public ScrollerAnimators(final View view, final float pivotXRatio, final float pivotYRatio) {
        super();
        this.view = view;
        this.pivotXRatio = pivotXRatio;
        this.pivotYRatio = pivotYRatio;
        final AnimatorSet hideAnimation = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(),R.animator.fastscroll__default_hide);
        hideAnimation.setStartDelay(1000);
        hideAnimation.setTarget(view);
        hideAnimator = hideAnimation;
        final AnimatorSet showAnimation = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(),R.animator.fastscroll__default_show);
        showAnimation.setTarget(view);
        this.showAnimator = showAnimation;

        hideAnimation.addListener(new HideOnEndListener(view));
        updatePivots();
    }

    /**
     * The measured size is zero before layout, so pivots set in the constructor can be 0. show
     * calls this again so it uses the current size. For example, a ratio of 1 with a width of 40
     * puts pivot X at 40.
     */
    public final void updatePivots() {
        final View view = this.view;
        view.setPivotX(pivotXRatio * view.getMeasuredWidth());
        view.setPivotY(pivotYRatio * view.getMeasuredHeight());
    }

}
