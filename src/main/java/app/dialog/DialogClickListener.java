/*
 * Button callbacks that receive the shown dialog and the caller's index.
 */
package app.dialog;

import android.app.Dialog;

public interface DialogClickListener {
    void onPositiveClick(Dialog dialog, int index);

    void onNegativeClick(Dialog dialog, int index);
}
