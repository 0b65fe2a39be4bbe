package app.dialog;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.internal.Ref;

/**
 * Watches the root view of a dialog with a text field: when the soft keyboard closes while the
 * field still has focus, the focus is cleared so the cursor does not stay in the field.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    /**
     * A shared holder, so focus changes written by its owner are seen here without building a new
     * listener.
     */
    public final Ref.BooleanRef isTextFieldFocused;
    public final FocusManager focusManager;
    public final OnBackPressedDispatcher dispatcher;

    public GlobalLayoutListener(View rootView, Ref.BooleanRef isTextFieldFocused, FocusManager focusManager, OnBackPressedDispatcher dispatcher) {
        this.rootView = rootView;
        this.isTextFieldFocused = isTextFieldFocused;
        this.focusManager = focusManager;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        // Example: root 2000 px tall and visible frame 0 to 1300 leaves 700 px hidden, so the
        // keyboard counts as open.
        rootView.getWindowVisibleDisplayFrame(rect);
        // Same rule as KeyboardVisibilityListener: more than 500 px hidden means the keyboard is open.
        boolean keyboardOpen = rootView.getRootView().getHeight() - (rect.bottom - rect.top) > 500;
        if (!keyboardOpen && isTextFieldFocused.element) {
            // force is false, so a focus target that has captured focus keeps it.
            focusManager.clearFocus(false);
        }
    }
}
