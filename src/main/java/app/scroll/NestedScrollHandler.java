/*
 * Pre- and post-scroll hooks, each mapping a delta to a long.
 */
package app.scroll;

public interface NestedScrollHandler {
    long onPreScroll(long delta);

    long onPostScroll(int source, long delta);
}
