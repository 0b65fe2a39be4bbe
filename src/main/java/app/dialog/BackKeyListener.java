/*
 * Key listener that, on back, dismisses the dialog held in DialogHelper's static field and then
 * makes that dialog cancelable again.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Dialog dialogToDismiss = DialogHelper.dialog;
            if (dialogToDismiss != null) {
                dialogToDismiss.dismiss();
                Dialog dialogToReset = DialogHelper.dialog;
                if (dialogToReset != null) {
                    dialogToReset.setCancelable(true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
            } else {
                // An unset static dialog ends in the Kotlin uninitialized-property exception,
                // which always throws, so throw null is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }
        }
        // Only back does anything, yet true is returned for every key code, so each key event is
        // reported as handled.
        return true;
    }
}
