/*
 * Concrete scroller holding the scroller and track views.
 */
package app.fastscroll;

import android.view.View;

public final class ThumbTrackScroller extends FastScrollerBase{

    public View scrollerView, trackView;
}
