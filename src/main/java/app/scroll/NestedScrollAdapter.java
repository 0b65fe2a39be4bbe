/*
 * Adapts ScrollingLogic to NestedScrollHandler, sending both phases through ScrollingLogic.a
 * unless overscroll takes the post phase.
 */
package app.scroll;

import androidx.compose.foundation.gestures.ScrollingLogic;

import overscroll.OverscrollController;

public final class NestedScrollAdapter implements NestedScrollHandler {
    public final ScrollingLogic scrollingLogic;

    public NestedScrollAdapter(ScrollingLogic scrollingLogic) {
        this.scrollingLogic = scrollingLogic;
    }

    @Override
    public final long onPreScroll(long available) {
        ScrollingLogic scrollingLogic = this.scrollingLogic;
        return ScrollingLogic.a(scrollingLogic, scrollingLogic.h, available, 1);
    }

    @Override
    public final long onPostScroll(int source, long available) {
        ScrollingLogic scrollingLogic = this.scrollingLogic;
        // g is updated before branching, so the overscroll path reads the new source.
        scrollingLogic.g = source;
        OverscrollController overscroll = scrollingLogic.b;
        // Overscroll applies only when b is set and a can scroll in at least one direction;
        // otherwise the delta goes through ScrollingLogic.a with source.
        boolean useOverscroll = overscroll != null && (scrollingLogic.a.canScrollForward() || scrollingLogic.a.canScrollBackward());
        if (!useOverscroll) {
            return ScrollingLogic.a(scrollingLogic, scrollingLogic.h, available, source);
        }
        return overscroll.applyToScroll(available, scrollingLogic.g, scrollingLogic.j);
    }
}
