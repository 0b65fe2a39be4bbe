/*
 * Maps one float delta to another; scroll blocks receive it as their first argument.
 */
package app.scroll;

public interface ScrollDeltaConverter {
    float convertDelta(float delta);
}
