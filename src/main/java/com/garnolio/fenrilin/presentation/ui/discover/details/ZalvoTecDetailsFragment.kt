/*
 * Shows one discover outlet's details in a Compose screen inside a fragment and turns the screen's
 * user actions into calls, map or web links, favorite requests and navigation. Screen state comes
 * from ZalvoTecDetailsViewModel and is passed to ZalvoTecDetailsViewCompose together with seven
 * callbacks, in a fixed order: call, locate, favorite, website, deal terms and image preview. The
 * call callback and CallDialog share the contactNumbers list and the showCallDialog flag. The
 * callback fills the list first and then sets the flag, so the dialog always opens on the current
 * numbers.
 */
package com.garnolio.fenrilin.presentation.ui.discover.details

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.garnolio.fenrilin.domain.discover.Deal
import com.garnolio.fenrilin.network.request.discover.ZalvoTecFavoriteRequestModel
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.CallDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import app.di.discover.ZalvoTecDetailsFragmentBase
import app.di.discover.NavigateToImagePreviewAction
import extensions.isLoginFlow
import extensions.openLink
import extensions.setDeActivityTitle

class ZalvoTecDetailsFragment: ZalvoTecDetailsFragmentBase() {
    private val viewModel: ZalvoTecDetailsViewModel by viewModels()
    /**
     * Bound to the fragment's lifecycleScope, so work it launches there ends when that scope is
     * cancelled.
     */
    private val snackBar = SnackBarController(lifecycleScope)
    /**
     * These lateinit fields are assigned only when the composition below first runs. Reading them
     * before setContent has composed throws UninitializedPropertyAccessException.
     */
    lateinit var isExpanded: MutableState<Boolean>
    lateinit var showCallDialog: MutableState<Boolean>
    lateinit var scaffoldState: ScaffoldState
    /**
     * A single list reused on every call press. The same instance is handed to CallDialog as
     * phoneList, so the dialog reads whatever the last press put in it.
     */
    private val contactNumbers = arrayListOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView built here is handed to attachComposeView, and its result is returned as
        // this fragment's view.
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // Remembers the state objects themselves, not their values, so reading .value
                    // below still follows later changes from the view model.
                    val language = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }

                    // Wrapping these in remember keeps the same scaffold state and flags across
                    // recompositions. Without it, every recomposition would reset the dialog and
                    // expansion flags to false.
                    scaffoldState = rememberScaffoldState()
                    isExpanded = remember { mutableStateOf(false) }
                    showCallDialog = remember { mutableStateOf(false) }

                    // Runs on every recomposition of this block and copies the view model's
                    // current status into loadingStatus.
                    loadingStatus.value = status.value

                    FenriLinScaffoldTheme(
                        language.value,
                        status.value,
                        scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState.snackbarHostState }
                        ) { padding ->
                            Surface(
                                modifier = Modifier.padding(padding),
                                color = MaterialTheme.colors.background
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column {
                                        ZalvoTecDetailsViewCompose(
                                            viewModel.status,
                                            viewModel.selectedLanguage,
                                            viewModel.zalvoTecDetails,
                                            viewModel.hasContactNumber,
                                            viewModel.hasLocationLink,
                                            viewModel.hasWebsite,
                                            viewModel.showDiscoverInOut,
                                            {
                                                // Call callback. It rebuilds the number list from
                                                // scratch and then opens the dialog.
                                                viewModel.logEvent("Call A Discover Outlet")
                                                val details = viewModel.zalvoTecDetails.value
                                                val numbers = contactNumbers
                                                // Cleared first, so numbers from an earlier press or
                                                // an earlier outlet state are never offered twice.
                                                // For example, contact_number "123", contact_number2
                                                // "" and contact_number3 null leave the list as
                                                // ["123"].
                                                numbers.clear()
                                                // only non-empty numbers are offered in the call dialog
                                                val contactNumber = details.contact_number
                                                if (contactNumber != null && contactNumber.isNotEmpty()) {
                                                    numbers.add(contactNumber)
                                                }
                                                val contactNumber2 = details.contact_number2
                                                if (contactNumber2 != null && contactNumber2.isNotEmpty()) {
                                                    numbers.add(contactNumber2)
                                                }
                                                val contactNumber3 = details.contact_number3
                                                if (contactNumber3 != null && contactNumber3.isNotEmpty()) {
                                                    numbers.add(contactNumber3)
                                                }
                                                // Set only after the list is filled, because the
                                                // dialog reads contactNumbers as soon as it
                                                // composes.
                                                showCallDialog.value = true
                                            },
                                            {
                                                // Locate callback. When locationLink is null it does
                                                // nothing, and it logs no event either.
                                                val locationLink = viewModel.zalvoTecDetails.value.locationLink
                                                if (locationLink != null) {
                                                    viewModel.logEvent("Locate A Discover Outlet")
                                                    this@apply.context.openLink(locationLink)
                                                }
                                            },
                                            {
                                                // Favorite toggle. The logged event and the request
                                                // flag both come from the current favorite value, so
                                                // an outlet already marked as favorite sends
                                                // "remove" and any other outlet sends "add".
                                                val favorite = viewModel.zalvoTecDetails.value.favorite
                                                if (favorite) {
                                                    viewModel.logEvent("Remove A Discover Outlet")
                                                } else {
                                                    viewModel.logEvent("Favorite A Discover Outlet")
                                                }
                                                val details = viewModel.zalvoTecDetails.value
                                                val requestModel = ZalvoTecFavoriteRequestModel()
                                                requestModel.id = details.id
                                                requestModel.flag = if (details.favorite) "remove" else "add"
                                                // Null when zalvoTecData or its inside value is
                                                // null; otherwise the value is sent as its string
                                                // form.
                                                requestModel.inside = viewModel.zalvoTecData.value?.inside?.toString()
                                                // The toggle goes through the same Load action as a
                                                // normal load, with the favorite request attached.
                                                viewModel.onTriggerEvent(
                                                    DetailsAction.Load,
                                                    favoriteRequest = requestModel
                                                )
                                            },
                                            {
                                                // Website callback. Like the locate callback, it
                                                // opens a link and logs only when the value is
                                                // non-null.
                                                val website = viewModel.zalvoTecDetails.value.website
                                                if (website != null) {
                                                    viewModel.logEvent("View Website Of Discover Outlet")
                                                    this@apply.context.openLink(website)
                                                }
                                            },
                                            { deal: Deal ->
                                                val terms = deal.terms
                                                // A deal without terms does nothing. Otherwise the
                                                // terms string is passed under the "stringUrl" key
                                                // to the text preview destination.
                                                if (terms != null) {
                                                    val controller = this@apply.findNavController()
                                                    val bundle = Bundle()
                                                    bundle.putString("stringUrl", terms)
                                                    controller.navigate(R.id.navigateToTextPreviewFragment, bundle, null)
                                                }
                                            },
                                            { index: Int ->
                                                val controller = this@apply.findNavController()
                                                // The image list is converted to an array and passed
                                                // with the tapped index, so the preview can open at
                                                // that image.
                                                val images = viewModel.zalvoTecDetails.value.images?.toTypedArray()
                                                controller.navigate(NavigateToImagePreviewAction(images!!, index))
                                            }
                                        )
                                    }

                                    // The dialog is composed only while this flag is true. Its
                                    // onDismiss sets the flag back to false, which removes the
                                    // dialog on the next recomposition.
                                    if (showCallDialog.value) {
                                        CallDialog(
                                            phoneList = contactNumbers,
                                            onDismiss = {
                                                showCallDialog.value = false
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the activity title and runs the login flow check on every resume, not only the first
     * one, so they are applied again after returning to this screen.
     */
    override fun onResume() {
        super.onResume()
        setDeActivityTitle()
        isLoginFlow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because flag is set before observeLoadingStatus is called, later onViewCreated calls
        // skip the observer registration for as long as flag stays true.
        if (!flag) {
            flag = true
            observeLoadingStatus()
        }
    }
}
