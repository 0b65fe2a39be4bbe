/*
 * Sends hover-enter (9) and hover-move (7) events first to the TapDetector's listener, then, if
 * that listener does not consume them, to the view's own onHoverEvent. Nothing is done and false
 * is returned while the view is disabled or not clickable.
 */
package com.google.android.libraries.maps.db;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.libraries.maps.gesture.MultiTouchGestureDetector;
import com.google.android.libraries.maps.gesture.TapDetector;

final class ViewHoverListener implements View.OnHoverListener {
    private final View view;
    private final MultiTouchGestureDetector gestureTracker;

    public ViewHoverListener(View view, MultiTouchGestureDetector multiTouchGestureDetector) {
        this.view = view;
        this.gestureTracker = multiTouchGestureDetector;
    }

    @Override
    public final boolean onHover(View v, MotionEvent event) {
        if (!view.isEnabled() || !view.isClickable()) {
            return false;
        }
        TapDetector tapDetector = gestureTracker.flingController;
        if (event.getAction() == 9) {
            if (tapDetector.listener.onHoverEnter(event)) {
                return true;
            }
        } else if (event.getAction() == 7 && tapDetector.listener.onHoverMove(event)) {
            return true;
        }
        // Other hover actions, and events the listener declines, are consumed only if the view
        // handles them.
        if (view.onHoverEvent(event)) {
            return true;
        }
        return false;
    }
}
