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
            // Title, message, positive and negative buttons; the negative button and the title
            // are shown.
            DialogHelper.showDialog(
                dialogHelper,
                fragment.accountSetupViewModel.resourceProvider.getString(R.string.logout),
                fragment.accountSetupViewModel.resourceProvider.getString(R.string.logout_dialog_confirmation),
                fragment.accountSetupViewModel.resourceProvider.getString(R.string.okay),
                fragment.accountSetupViewModel.resourceProvider.getString(R.string.cancel),
                fragment.requireContext(),
                1,
                true,
                fragment,
                true,
                true,
            )
        }
    }

}
