/*
 * Shows a screen where the user picks a registration type, with a Compose UI hosted inside a
 * fragment. The view model holds the chosen type, the language for the theme and a
 * pending-selection pair. Tapping proceed turns the chosen type into that pair, and the
 * composition reads it back to either navigate to a registration screen or show an info dialog.
 * The pair acts as a one-shot signal: each path that acts on it resets it to (null, null), so the
 * action is not repeated on the next composition. On resume, the fragment passes itself to two
 * StringUtils calls in a fixed order.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.register.RegisterTypeFragmentBase
import app.util.StringUtils
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme
import com.garnolio.fenrilin.utils.UserTypeCase
import com.garnolio.marsaBaghush.R

class RegisterTypeFragment : RegisterTypeFragmentBase() {

    /**
     * Scoped to this fragment by viewModels(), so the selection and language state outlive
     * configuration changes that recreate the view.
     */
    private val viewModel: RegisterTypeViewModel by viewModels()

    init {
        SnackBarController(scope = lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                // Remembered so the same scaffold state is kept across recompositions instead of
                // being rebuilt each time.
                val scaffoldState = rememberScaffoldState()

                // Caches the view model's state object itself, not its current value, so reading
                // .value below is what picks up a changed language.
                val selectedLanguage = remember {
                    viewModel.selectedLanguage
                }

                // Same object the onProceed lambda and the dialog callbacks write through
                // viewModel.pendingSelection, so those writes are visible here.
                val pendingSelection = remember {
                    viewModel.pendingSelection
                }

                // The whole screen, dialog included, is themed with the language currently held in
                // the view model.
                FenriLinTheme(
                    lang = selectedLanguage.value
                ) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = {
                            scaffoldState.snackbarHostState
                        },
                        content = { paddingValues: PaddingValues ->
                            Surface(
                                modifier = Modifier.padding(paddingValues),
                                color = MaterialTheme.colors.background
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // onProceed only writes pendingSelection, and the branches
                                    // below act on the result, so this view never navigates or
                                    // opens dialogs itself.
                                    RegisterTypeView(
                                        userTypeCaseState = viewModel.selectedUserType,
                                        onProceed = {
                                            // Maps the chosen user type to a pending navigation or info dialog
                                            val model = viewModel
                                            model.pendingSelection.value = when (model.selectedUserType.value) {
                                                // OWNER gives (true, null), which the check below
                                                // turns into a navigation with no dialog text.
                                                UserTypeCase.OWNER -> Pair(first = true, second = null)
                                                // RESIDENT and PRIMARY_TENANT give false plus an
                                                // already resolved dialog text, which selects the
                                                // info dialog branch. Any other type gives (null,
                                                // null), so neither branch runs.
                                                UserTypeCase.RESIDENT -> Pair(
                                                    first = false,
                                                    second = model.resourceProvider.getString(R.string.register_type_family_member_dialog)
                                                )
                                                UserTypeCase.PRIMARY_TENANT -> Pair(
                                                    first = false,
                                                    second = model.resourceProvider.getString(R.string.register_type_tenant_dialog)
                                                )
                                                else -> Pair(first = null, second = null)
                                            }
                                        },
                                    )

                                    // True and false are compared explicitly so that a null pair
                                    // or a null first element falls through and shows nothing.
                                    if (pendingSelection.value?.first == true) {
                                        // Only a build whose flavor app id equals Brisavan's goes
                                        // to the Brisavan registration screen, and every other
                                        // flavor goes to the generic register fragment.
                                        val isBrisavanApp = FlavorParams.APP_ID == ApplicationID.Brisavan.appID

                                        findNavController().navigate(
                                            if (isBrisavanApp) R.id.navigateToRegisterBrisavanFragment
                                            else R.id.navigateToRegisterFragment,
                                            null,
                                            null
                                        )

                                        // Reset right after navigating so that a later composition
                                        // does not see true again and navigate a second time.
                                        viewModel.pendingSelection.value = Pair(first = null, second = null)
                                    } else if (pendingSelection.value?.first == false) {
                                        // On accept or cancel the pair is cleared to (null, null),
                                        // so the dialog is no longer composed.
                                        SimpleInfoDialog(
                                            infoText = pendingSelection.value?.second
                                                ?: "",
                                            actionText = stringResource(id = R.string.okay),
                                            onActionClick = {
                                                viewModel.pendingSelection.value =
                                                    Pair(first = null, second = null)
                                            },
                                            onDismiss = {
                                                viewModel.pendingSelection.value =
                                                    Pair(first = null, second = null)
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // prepareOnResume runs before refreshOnResume, and both run after super.onResume with this
        // fragment passed as the target.
        StringUtils.prepareOnResume(fragment = this)
        StringUtils.refreshOnResume(fragment = this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // flag is set once and then left true, so later onViewCreated calls, for example
        // after returning from the back stack, skip this block.
        if (!flag) {
            flag = true
        }
    }
}
