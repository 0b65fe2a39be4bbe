/*
 * Click handler for the positive button. It passes the current static dialog and the stored index
 * to onPositiveClick, then dismisses that same dialog and sets the helper's binding to null.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PositiveClickListener implements View.OnClickListener {
    public final DialogClickListener dialogClickInterface;
    public final int index;
    public final DialogHelper dialogHelper;

    public PositiveClickListener(DialogClickListener dialogClickListener, int index, DialogHelper dialogHelper) {
        this.dialogClickInterface = dialogClickListener;
        this.index = index;
        this.dialogHelper = dialogHelper;
    }

    @Override
    public final void onClick(View view) {
        DialogClickListener dialogClickListener = this.dialogClickInterface;
        Intrinsics.checkNotNullParameter(dialogClickListener, "$dialogClickInterface");
        DialogHelper dialogHelper = this.dialogHelper;
        Intrinsics.checkNotNullParameter(dialogHelper, "this$0");
        // A null here means no dialog was ever built. That case ends in the Kotlin
        // uninitialized-property exception below, not in a quiet return.
        Dialog currentDialog = DialogHelper.dialog;
        if (currentDialog != null) {
            dialogClickListener.onPositiveClick(currentDialog, this.index);
            // Use the dialog read before the callback, since the callback may have shown another
            // dialog and replaced the static field.
            Dialog dialogToDismiss = currentDialog;
            if (dialogToDismiss != null) {
                dialogToDismiss.dismiss();
                // After dismissal the helper no longer holds the closed dialog's layout, and the
                // next bindAndShow inflates a new one.
                dialogHelper.binding = null;
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }
}
