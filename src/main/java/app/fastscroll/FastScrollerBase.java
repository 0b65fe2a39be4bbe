/*
 * Holds the FastScroller and a cached show animation for a fast-scroll widget. getShowAnimation
 * builds the animation on its first call and reuses it on every later call.
 */
package app.fastscroll;

import android.content.Context;

import com.futuremind.recyclerviewfastscroll.FastScroller;

public abstract class FastScrollerBase {
    public FastScroller fastScroller;
    public ScrollerShowAnimation showAnimation;

    public final Context getContext() {
        return fastScroller.getContext();
    }

    // Created lazily for the scroller view, pivoting on its bottom-right corner.
    public final ScrollerShowAnimation getShowAnimation() {
        if (showAnimation == null) {
            // The cast requires this object to be a ThumbTrackScroller, and its scrollerView must
            // be set before the first call.
            ScrollerAnimators animators = new ScrollerAnimators(((ThumbTrackScroller) this).scrollerView, 1.f, 1f);
            showAnimation = new ScrollerShowAnimation(animators);
        }
        return showAnimation;
    }

    public final ScrollerShowAnimation getHideAnimation() {
        return null;
    }
}
