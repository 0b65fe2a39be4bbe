/*
 * Builds the login screen's Compose tree from state held on a LoginFragment and its view model. A
 * Scaffold with a snackbar host wraps a centered Box that holds a bottom-sheet scaffold with the
 * login form, followed by up to three dialogs. Which dialogs appear depends on the fragment's
 * showUpdateDialog, showInfoDialog and contactUsDialog values, read during composition. Callbacks
 * either call back into the fragment (handleLoginResponse, onPositiveClick, onNegativeClick), flip
 * those flags, or open the dialer with the ComposeView's context.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.login

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.util.StringUtils
import com.garnolio.fenrilin.presentation.components.bottomsheet.GenericBottomSheetScaffold
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.dialog.UpdateDialog
import com.garnolio.marsaBaghush.R

/**
 * Keeps only the fragment and the ComposeView it renders for, so all screen state lives on the
 * fragment and the object returned by getViewModel().
 */
class LoginScaffoldContent(
    private val fragment: LoginFragment,
    private val view: ComposeView
) {

    @Composable
    operator fun invoke() {
        // Passing the fragment's scaffoldState lets the fragment and LoginSnackbarHost(fragment)
        // work with the same scaffold state, and the Scaffold's padding goes on the Surface so the
        // content is inset by the amounts the Scaffold supplies.
        Scaffold(scaffoldState = fragment.scaffoldState, snackbarHost = {
            LoginSnackbarHost(fragment)
        }, content = { paddingValues ->
            Surface(
                modifier = Modifier.padding(paddingValues),
                color = MaterialTheme.colors.background
            ) {
                // Because this Box fills the surface and centers its children, the sheet scaffold
                // and every dialog emitted after it are laid out as siblings in this one Box.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The sheet body comes from fragment.biometricBottomSheetView(), and the
                    // content lambda ignores its second argument. openSheet() is called during
                    // composition, so it runs again on each recomposition while
                    // showBiometricBottomSheet.value stays true. The trailing empty lambda and
                    // false are passed by position.
                    GenericBottomSheetScaffold(
                        sheetContent = {
                            /**
                             * ================================
                             * BIOMETRIC LOGIN BOTTOM SHEET
                             * ================================
                             */
                            fragment.biometricBottomSheetView()
                        },
                        content = { openSheet, _ ->
                            Column(
                                modifier = Modifier
                            ) {
                                // Each view model value is wrapped in remember with no keys, so
                                // the object read on the first composition is kept across
                                // recompositions. If the view model later assigns a new object to
                                // r, A, z or the others, this form does not pick it up.
                                LoginView().LoginContent(
                                    forgotPassData = remember { fragment.getViewModel().r },
                                    forgotPassError = remember { fragment.getViewModel().w },
                                    termsConditions = remember { fragment.getViewModel().x },
                                    privacyPolicy = remember { fragment.getViewModel().y },
                                    isTermCondition = remember { fragment.getViewModel().s },
                                    email = remember { fragment.getViewModel().A },
                                    username = remember { fragment.getViewModel().B },
                                    password = remember { fragment.getViewModel().z },
                                    emailHint = remember { fragment.getViewModel().J },
                                    onEmailChange = { },
                                    onUserChange = { },
                                    onPasswordChange = { },
                                    onLoginAction = {
                                        StringUtils.openDialer(view.context)
                                    },
                                    onTermsCheckBoxClick = {
                                        fragment.showInfoDialog.value = false
                                    },
                                    onLoginClick = {
                                        fragment.handleLoginResponse()
                                    },
                                    onForgotPassClick = { },
                                    onTermsClick = { },
                                    onPrivacyClick = { },
                                    onCall = {
                                        fragment.onPositiveClick(Bundle(), 0)
                                    }
                                )
                            }

                            if (fragment.showBiometricBottomSheet.value)
                                openSheet()
                        },
                        {

                        },
                        false
                    )

                    /**
                     * ================================
                     * UPDATE DIALOG
                     * ================================
                     */
                    if (fragment.showUpdateDialog.value)
                        // Dismissing clears showUpdateDialog before calling handleLoginResponse,
                        // so the dialog is already flagged hidden when the login handling runs.
                        // The positive action only opens the dialer and leaves the flag set.
                        UpdateDialog(
                            text = fragment.getViewModel().G,
                            hidden = false,
                            {},
                            onPositiveActionClick = {
                                StringUtils.openDialer(view.context)
                            },
                            onDismiss = {
                                fragment.showUpdateDialog.value = false
                                fragment.handleLoginResponse()
                            }
                        )

                    /**
                     * ================================
                     * Info DIALOG
                     * ================================
                     */
                    if (fragment.showInfoDialog.value)
                        // The action button and onDismiss both clear showInfoDialog, so the
                        // dialog stays on screen until one of them runs or the terms checkbox
                        // clears the flag.
                        SimpleInfoDialog(
                            infoText = fragment.getViewModel().H,
                            actionText = fragment.getViewModel().context.getString(R.string.okay),
                            onActionClick = {
                                fragment.showInfoDialog.value = false
                            },
                            onDismiss = { fragment.showInfoDialog.value = false }
                        )

                    /**
                     * ================================
                     * Call DIALOG
                     * ================================
                     */

                    if (fragment.contactUsDialog.value) {
                        // The arguments are passed by position: the title string from the
                        // fragment's resources, null, then the call and cancel labels from the
                        // view model's context, null, three zeros, an empty lambda, and finally
                        // the positive and negative handlers.
                        ComposeConfirmDialog(
                            fragment.getString(R.string.contact_us_brisavan),
                            null, fragment.getViewModel().context.getString(R.string.call),
                            fragment.getViewModel().context.getString(R.string.cancel), null,
                            0, 0, 0, {}, {
                                // Forwards an empty Bundle and 0 to the fragment, the same call
                                // the form's onCall makes.
                                fragment.onPositiveClick(Bundle(), 0)
                            }, {
                                // Like the positive handler, this block never clears
                                // contactUsDialog itself, so hiding the dialog is left to the
                                // fragment's onNegativeClick.
                                fragment.onNegativeClick(Bundle(), 0)
                            },
                        )
                    }
                }
            }
        })
    }
}
