/*
 * Runs a fling from an initial velocity, suspending through the continuation.
 */
package app.scroll;

import androidx.compose.foundation.gestures.ScrollingLogic$doFlingAnimation$2$a;

import continuations.Continuation2;

public interface FlingAnimator {
    Object fling(ScrollingLogic$doFlingAnimation$2$a wrapper, float initialVelocity, Continuation2 continuation);
}
