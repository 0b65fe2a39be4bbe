/*
 * Callback receiving one float scroll delta per call.
 */
package app.scroll;

public interface FloatConsumer {
    void dispatchDelta(float delta);
}
