/*
 * Density-providing handler whose awaitInput suspends until a Boolean result arrives.
 */
package app.scroll;

import continuations.Continuation2;
import dimension.Density;

public interface PointerInputHandler extends Density {
    Object awaitInput(Continuation2<? super Boolean> continuation);
}
