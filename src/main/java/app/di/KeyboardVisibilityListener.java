/*
 * Tracks soft keyboard visibility for a fragment by comparing the root view's height with the
 * visible window frame on each global layout pass.
 */
package app.di;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.garnolio.fenrilin.presentation.base.BaseFragment;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener{
    public final BaseFragment fragment;
    public final View rootView;

    public KeyboardVisibilityListener(View rootView, BaseFragment fragment) {
        this.rootView = rootView;
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // More than 500 px hidden below the visible frame means the soft keyboard is open.
        if (rootView.getRootView().getHeight() - (rect.bottom - rect.top) > 500) {
            fragment.keyboardVisible = true;
        } else if (fragment.keyboardVisible) {
            // Hiding is reported only on a visible-to-hidden change, so repeated layouts with the
            // keyboard closed notify nobody; showing sets the flag without notifying.
            fragment.keyboardVisible = false;
            BaseFragment.dispatchKeyboardHidden(fragment.keyboardHideListener);
        }
    }
}
