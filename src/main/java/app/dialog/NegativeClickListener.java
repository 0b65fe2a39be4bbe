/*
 * Click handler for the negative button. It reports the click along with the current static dialog
 * and the index, then dismisses that dialog and drops the helper's binding.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class NegativeClickListener implements View.OnClickListener {
    public final DialogClickListener dialogClickInterface;
    public final int index;
    public final DialogHelper dialogHelper;

    public NegativeClickListener(DialogClickListener dialogClickListener, int index, DialogHelper dialogHelper) {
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
        // The field is read once, before the callback runs, so the dialog that gets dismissed is
        // the one that was clicked.
        Dialog currentDialog = DialogHelper.dialog;
        if (currentDialog != null) {
            dialogClickListener.onNegativeClick(currentDialog, this.index);
            Dialog dialogToDismiss = currentDialog;
            if (dialogToDismiss != null) {
                dialogToDismiss.dismiss();
                // The helper stops holding the closed dialog's layout, and the next bindAndShow
                // inflates a fresh one.
                dialogHelper.binding = null;
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
        // If no dialog was ever built, this ends in the Kotlin uninitialized-property exception
        // rather than returning quietly.
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }
}
