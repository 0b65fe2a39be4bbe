package app.dialog;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a one-argument function to the date picker's positive-button callback and passes the
 * selection through unchanged.
 */
public final class PositiveButtonListener implements MaterialPickerOnPositiveButtonClickListener {
    public final Function1 callback;

    public PositiveButtonListener(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        Function1 function1 = this.callback;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }
}
