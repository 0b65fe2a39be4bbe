/*
 * Hosts the add-unit screen as Compose content inside a fragment, with all screen state read from
 * a fragment-scoped AddUnitViewModel. The composition takes language, status and dialog state
 * objects from the view model, copies the status into the inherited loadingStatus, and wraps the
 * form in the app's scaffold theme. The form edits the unit number, and proceed re-validates
 * before asking the view model to add the unit. While the view model's dialog flag is true, an
 * info dialog is drawn over the form. Lifecycle hooks prepare and refresh the screen on every
 * resume and start loading-status observation once.
 */
package com.garnolio.fenrilin.presentation.ui.manage_properties.add_unit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.addunit.AddUnitFragmentBase
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import helpers.prepareScreen
import helpers.refreshScreen

class AddUnitFragment : AddUnitFragmentBase() {
    private val viewModel: AddUnitViewModel by viewModels()

    /**
     * Assigned only inside setContent, so reading it before the first composition throws
     * UninitializedPropertyAccessException. It holds the view model's own dialogVisible object, so
     * setting it false here also changes the view model's value.
     */
    private lateinit var showDialog: MutableState<Boolean>
    private lateinit var scaffoldState: ScaffoldState
    private val controller = SnackBarController(lifecycleScope)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                // remember keeps these view-model state objects across recompositions. Reading
                // their .value in this content is what makes it recompose when they change.
                val language = remember { viewModel.selectedLanguage }
                val status = remember { viewModel.status }
                // rememberScaffoldState returns the same instance on later recompositions, so
                // reassigning the field on each pass keeps it pointing at one state.
                scaffoldState = rememberScaffoldState()
                showDialog = remember { viewModel.dialogVisible }
                val dialogBoxBody = remember { viewModel.dialogBody }
                val dialogBoxTitleColor = remember { viewModel.textColor }
                val dialogBoxTitle = remember { viewModel.dialogTitle }

                // Runs on every composition pass, so the inherited loadingStatus follows each
                // status change that triggers a recomposition.
                loadingStatus.value = status.value
                FenriLinScaffoldTheme(
                    language = language.value,
                    status = status.value,
                    scaffoldState = scaffoldState
                ) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = { scaffoldState }
                    ) { paddingValues ->

                        Surface(
                            modifier = Modifier.padding(paddingValues),
                            color = MaterialTheme.colors.background

                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                    AddUnitViewItem(viewModel.unitNumber,
                                        viewModel.validationResult,
                                        onValidateUnitNumber = {
                                            viewModel.validateUnitNumber()
                                        },
                                        proceedClick = {
                                            viewModel.validateUnitNumber()
                                            if (viewModel.validationResult.value.first.not()) {
                                                // Validation runs again first, so the pair reflects
                                                // the latest input. addUnitAction is reached only
                                                // when the pair's first component then comes back
                                                // false; a result whose first is true stops here.
                                                viewModel.addUnitAction()
                                            }
                                        })
                                }
                                // Dismissing the dialog both hides it and calls navigateUp() on the nav
                                // controller; the OK button does nothing itself.
                                if (showDialog.value)
                                        // Title, body and title colour are read from view-model
                                        // states, so changing them while the dialog is open
                                        // updates it in place.
                                        SimpleInfoDialog(
                                    detail = dialogBoxTitle.value,
                                    infoText = dialogBoxBody.value,
                                    actionText = stringResource(id = R.string.okay),
                                    textColor = dialogBoxTitleColor.value,
                                    onActionClick = {},
                                    onDismiss = {
                                        showDialog.value = false
                                        findNavController().navigateUp()
                                    })

                            }


                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from a later screen; prepareScreen is always
        // called before refreshScreen.
        prepareScreen(this)
        refreshScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is set before observing, so observeLoadingStatus is called only while flag is
        // false. Later view creations on the same instance skip it for as long as flag stays true.
        if (!flag) {
            flag = true
            observeLoadingStatus()
        }
    }
}
