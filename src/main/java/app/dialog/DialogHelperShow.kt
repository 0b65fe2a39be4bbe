/*
 * Two DialogHelper extensions that both delegate to bindAndShow. The first always shows both
 * buttons and then adjusts dimming and blur on the window of the dialog that DialogProvider
 * returns. The second decides from the negative button's name whether that button is shown.
 */
package app.dialog

import android.content.Context
import android.view.WindowManager

/**
 * Shows the confirm dialog with both buttons and the title; the background is dimmed and/or
 * blurred as [isDimBackground] and [isBlurBackground] say.
 */
fun DialogHelper.showDialog(
    title: String,
    message: String,
    confirmBtnTitle: String,
    cancelBtnTitle: String,
    clickListener: DialogClickListener,
    requestCode: Int,
    canceledOnTouchOutside: Boolean,
    listener: Context,
    isDimBackground: Boolean,
    isBlurBackground: Boolean
) {
    bindAndShow(
        title, message, null, confirmBtnTitle, cancelBtnTitle, listener, requestCode,
        canceledOnTouchOutside, clickListener, true, true
    )
    // This runs after bindAndShow, on whichever dialog DialogProvider returns at that moment. The
    // `?.` skips both flag changes when the dialog has no window.
    DialogHelper.DialogProvider.getDialog().window?.apply {
        // Dimming is only ever removed here, never added. With true, the window keeps the flags it
        // already has.
        if (!isDimBackground) clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // FLAG_BLUR_BEHIND is a deprecated constant, hence the suppression. Blur is only added and
        // never cleared, so false leaves the window's existing state.
        @Suppress("DEPRECATION")
        if (isBlurBackground) addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
    }
}

/**
 * Shows the confirm dialog with its title; the negative button only when it has a name.
 */
fun DialogHelper.showDialog(
    title: String,
    message: String,
    positiveBtnName: String,
    negativeButtonName: String,
    context: Context,
    index: Int,
    isCancelable: Boolean,
    dialogClickInterface: DialogClickListener
) {
    // isNotEmpty means length greater than zero. "" hides the negative button, while "Cancel" and
    // even " " show it.
    bindAndShow(
        title, message, null, positiveBtnName, negativeButtonName, context, index, isCancelable,
        dialogClickInterface, negativeButtonName.isNotEmpty(), true
    )
}
