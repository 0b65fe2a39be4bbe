/*
 * Callback that answers a yes-or-no condition when it is called.
 */
package app.util;

public interface ConditionCheck {
    boolean test();
}
