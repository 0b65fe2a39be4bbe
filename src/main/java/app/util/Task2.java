/*
 * Callback that is signalled when some work completes, with no result.
 */
package app.util;

public interface Task2 {
    void onComplete();
}
