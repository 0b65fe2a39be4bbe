package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import com.garnolio.marsaBaghush.R
import app.dialog.DialogHelper

/**
 * Shows the logout confirmation dialog, with [fragment] as the dialog listener.
 */
internal class AccountSetupLogoutLambda(
    private val fragment: AccountSetupFragment,
) : (Boolean) -> Unit {

    /**
     * isArabic is not used; the texts come from the resource provider in the current locale.
     */
    override fun invoke(isArabic: Boolean) {
        // Creates the shared DialogHelper lazily on first use, then shows the dialog through it.
        if (DialogHelper.instance == null) {
            DialogHelper.instance = DialogHelper()
        }
        val dialogHelper = DialogHelper.instance
        if (dialogHelper != null) {
            // dialogId 1 is what the fragment's listener receives, telling this confirmation apart
            // from other dialogs it handles.
            dialogHelper.showDialog(
                okay = fragment.accountSetupViewModel.resourceProvider.getString(R.string.logout),
                message = fragment.accountSetupViewModel.resourceProvider.getString(R.string.logout_dialog_confirmation),
                buttonOk = fragment.accountSetupViewModel.resourceProvider.getString(R.string.okay),
                buttonCancel = fragment.accountSetupViewModel.resourceProvider.getString(R.string.cancel),
                context = fragment.requireContext(),
                dialogId = 1,
                isCancelable = true,
                listener = fragment,
                cancelable = true,
                cancelOnTouchOutside = true,
            )
        }
    }

}
