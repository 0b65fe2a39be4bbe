/*
 * Adapts a Kotlin one-argument function into a Material date picker's positive-button listener and
 * passes the picker's selection straight through.
 */
package app.dialog;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PositiveButtonListener implements MaterialPickerOnPositiveButtonClickListener {
    public final Function1 callback;

    public PositiveButtonListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onPositiveButtonClick(Object selection) {
        Function1 callback = this.callback;
        // A null callback fails this check before invoke is reached.
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(selection);
    }
}
