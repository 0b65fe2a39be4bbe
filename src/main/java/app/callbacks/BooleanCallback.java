/*
 * Single-method callback that hands one Boolean result, possibly null, back.
 */
package app.callbacks;

public interface BooleanCallback {
    void onResult(Boolean exists);
}
