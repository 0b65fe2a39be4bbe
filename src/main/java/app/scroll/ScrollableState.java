/*
 * Scrollable contract: dispatchRawDelta applies a delta immediately, scroll runs a block under a
 * MutatePriority, and both directions default to scrollable, so a bounded implementation must
 * override them.
 */
package app.scroll;

import androidx.compose.foundation.MutatePriority;

import functions.Function2;

import kotlin.Unit;

import continuations.Continuation2;

public interface ScrollableState {
    default boolean canScrollBackward() {
        return true;
    }
    default boolean canScrollForward() {
        return true;
    }
    float dispatchRawDelta(float delta);
    boolean isScrollInProgress();
    Object scroll(MutatePriority priority, Function2<? super ScrollDeltaConverter, ? super Continuation2<? super Unit>, ? extends Object> block, Continuation2<? super Unit> continuation);

    /**
     * Shortcut that runs scroll at MutatePriority.Default.
     */
    static Object scrollDefault(ScrollableState scrollableState, Function2 block, Continuation2 continuation) {
        return scrollableState.scroll(MutatePriority.Default, block, continuation);
    }
}
