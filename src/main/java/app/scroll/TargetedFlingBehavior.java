/*
 * Fling behavior that takes an extra Function1 callback. The plain fling forwards to flingWithSpec
 * with TargetedFlingBehaviorKt.a, so implementers supply only flingWithSpec.
 */
package app.scroll;

import androidx.compose.foundation.gestures.ScrollingLogic$doFlingAnimation$2$a;
import androidx.compose.foundation.gestures.TargetedFlingBehaviorKt;

import functions.Function1;

import continuations.Continuation2;

public interface TargetedFlingBehavior extends FlingAnimator {
    Object flingWithSpec(ScrollingLogic$doFlingAnimation$2$a scrollWrapper, float velocity, Function1 callback, Continuation2 continuation);

    @Override // app.scroll.FlingAnimator
    default Object fling(ScrollingLogic$doFlingAnimation$2$a scrollWrapper, float velocity, Continuation2 continuation) {
        return flingWithSpec(scrollWrapper, velocity, TargetedFlingBehaviorKt.a, continuation);
    }
}
