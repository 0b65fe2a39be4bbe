/*
 * Shows a Compose screen that lists a unit's owners and lets the user assign or unassign a
 * delegate after confirming in a dialog. Composition reads language, status, owners and property
 * from the view model. Tapping an owner writes the choice, the confirm message and the dialog flag
 * back into it. Confirming builds a DelegateRequestModel and passes it to onTriggerEvent. Two
 * LiveData results are observed in onViewCreated and turned into loading, toast and keyboard
 * actions. scaffoldState and showSelectDialog are set only inside setContent, so they must not be
 * read before composition runs.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users.delegates

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import ui.delegates.hilt.HiltDelegateFragment
import com.garnolio.fenrilin.network.request.management.DelegateRequestModel
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.AndroidEntryPoint
import app.util.StringUtils

@AndroidEntryPoint
class DelegateFragment : HiltDelegateFragment() {
    /**
     * Scoped to this fragment by viewModels(), so the state survives configuration changes but not
     * leaving the fragment.
     */
    private val viewModelDelegate: DelegateViewModel by viewModels()
    /**
     * Assigned on each composition from rememberScaffoldState(); reading it before setContent runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState
    /**
     * After composition this is the same MutableState object as viewModel.isProcessing, so writing
     * either one shows or hides the confirm dialog.
     */
    lateinit var showSelectDialog: MutableState<Boolean>
    private val snackBarController = SnackBarController(lifecycleScope)

    val viewModel: DelegateViewModel
        get() = viewModelDelegate

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                // remember keeps the same state object across recompositions; reading .value below
                // is what subscribes the UI to changes.
                val selectedLanguage = remember { viewModel.selectedLanguage }
                val status = remember { viewModel.status }
                scaffoldState = rememberScaffoldState()
                showSelectDialog = remember { viewModel.isProcessing }
                // Copies the current status into loadingStatus on every recomposition, so the two
                // stay in step while this screen is composed.
                loadingStatus.value = status.value
                FenriLinScaffoldTheme(
                    selectedLanguage.value,
                    status.value,
                    scaffoldState
                ) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = { scaffoldState },

                        content = { innerPadding ->
                            Surface(
                                color = MaterialTheme.colors.surface,

                                ) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // The trailing lambda receives the tapped owner unit and
                                        // prepares the dialog state before it opens.
                                        DelegateView(
                                            apiStatus = viewModel.status,
                                            ownersData = viewModel.owners,
                                            property = viewModel.propertyItem
                                        ) {
                                            viewModel.selectedUnit.value = it
                                            viewModel.isProcessing.value = true
                                            // True only when the tapped unit's id equals
                                            // delegateId, i.e. the user tapped the owner who is
                                            // already the delegate.
                                            viewModel.isUpdating.value =
                                                viewModel.selectedUnit.value?.id == viewModel.delegateId.value
                                            // Example: if isDelegate is true and another owner is
                                            // tapped (isUpdating false), the "there is a delegate"
                                            // text is chosen. Otherwise an owner with delegateGate
                                            // true gets the unassign text, and any other owner
                                            // gets the assign text.
                                            viewModel.selectedItem.value = viewModel.resourceProvider.getString(
                                                if (viewModel.isDelegate.value == true && viewModel.isUpdating.value != true)
                                                    R.string.manage_users_delegate_there_is_delegate
                                                else if (viewModel.selectedUnit.value?.delegateGate == true) R.string.manage_users_delegate_user_un_assign else R.string.manage_users_delegate_user_assign
                                            )
                                        }
                                        // The dialog stays composed while the flag is true;
                                        // onDismiss does nothing, so only the buttons or a
                                        // finished request close it.
                                        if (showSelectDialog.value)
                                            // When the message is the "there is a delegate" text,
                                            // the dialog becomes informational: the positive
                                            // button reads okay and the negative button is omitted
                                            // by passing null.
                                            ComposeConfirmDialog(
                                                title = null,
                                                message = viewModel.selectedItem.value,
                                                positiveLabel =
                                                viewModel.resourceProvider.getString(if (viewModel.selectedItem.value != getString(R.string.manage_users_delegate_there_is_delegate))
                                                    R.string.confirm else R.string.okay),
                                                negativeLabel = if (viewModel.selectedItem.value != getString(R.string.manage_users_delegate_there_is_delegate))
                                                    viewModel.resourceProvider.getString(R.string.cancel) else null,
                                                onDismiss = {},
                                                onPositiveActionClick = {
                                                    val request = DelegateRequestModel(
                                                        unit_id = viewModel.propertyItem?.unitId,
                                                        flag = if (viewModel.selectedUnit.value?.delegateGate == true)
                                                            "0" else "1",
                                                        id = viewModel.selectedUnit.value?.id
                                                    )
                                                    if (viewModel.isDelegate.value != true || viewModel.isUpdating.value == true) {
                                                        // Runs only when no delegate exists or the current
                                                        // delegate was tapped. The request's flag is "0" to
                                                        // unassign a unit whose delegateGate is true and "1"
                                                        // to assign. In the informational case, the positive
                                                        // button just closes the dialog without sending
                                                        // anything.
                                                        viewModel.onTriggerEvent(DelegateCommand.DelegateCommandThird.instance, request)
                                                        // isProcessing is the same state as
                                                        // showSelectDialog, so clearing it closes the dialog
                                                        // after the command is sent.
                                                        viewModel.isProcessing.value = false
                                                    } else showSelectDialog.value = false
                                                },
                                                onNegativeActionClick = {
                                                    showSelectDialog.value = false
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

    /**
     * Runs on every resume, so a loader or keyboard left over from another screen or an unfinished
     * request is cleared.
     */
    override fun onResume() {
        super.onResume()
        StringUtils.hideLoading(this)
        StringUtils.hideKeyboard(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!flag) {
            flag = true
        }
        observeLoadingStatus()

        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // even though the view model lives on. LOADING hides the keyboard and shows the loader.
        // SUCCESS only hides the loader. FAILURE and ERROR toast the message and then hide the
        // loader, and any other status is ignored.
        viewModel.unitUsersResult.observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    StringUtils.hideKeyboard(this)
                    StringUtils.showLoading(this)
                }
                Status.SUCCESS -> {
                    StringUtils.hideLoading(this)
                }
                Status.FAILURE -> {
                    StringUtils.toast(
                        requireContext(), resource.message
                    )
                    StringUtils.hideLoading(this)
                }
                Status.ERROR -> {
                    StringUtils.toast(requireContext(), resource.message)
                    StringUtils.hideLoading(this)
                }
                else -> {}
            }
        })
        // Uses the same status mapping as unitUsersResult, applied to the result of the assign or
        // unassign command sent from the dialog.
        viewModel.updateStatusEvent.observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    StringUtils.hideKeyboard(this)
                    StringUtils.showLoading(this)
                }
                Status.SUCCESS -> {
                    StringUtils.hideLoading(this)
                }
                Status.FAILURE -> {
                    StringUtils.toast(
                        requireContext(), resource.message
                    )
                    StringUtils.hideLoading(this)
                }
                Status.ERROR -> {
                    StringUtils.toast(requireContext(), resource.message)
                    StringUtils.hideLoading(this)
                }
                else -> {}
            }
        })

    }
}
