/*
 * Shows the help center screen as a Compose view inside a fragment, wrapping HelpCenterView in the
 * app theme and a Scaffold. onCreateView builds the composition, and onViewCreated then observes
 * the view model's community info events: a success copies the template URL into Compose state,
 * while an error or loading event shows a snackbar. The scaffold state is only set once the
 * content composes, and the snackbar branch reads it.
 */
package com.garnolio.fenrilin.presentation.ui.help_center.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.garnolio.fenrilin.domain.common.CommunityInfo
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.help_center.HelpCenterViewModel
import com.garnolio.fenrilin.presentation.ui.help_center.HelpCenterEvent
import com.garnolio.fenrilin.presentation.ui.help_center.views.HelpCenterView
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import app.helpcenter.HelpCenterFragmentBase

class HelpCenterFragment:HelpCenterFragmentBase() {
    private lateinit var scaffoldState: ScaffoldState
    private lateinit var flagState: MutableState<Boolean>
    /**
     * Scoped to this fragment, so the same view model survives configuration changes while the
     * fragment lives.
     */
    private val viewModel : HelpCenterViewModel by viewModels()
    /**
     * Tied to the fragment's lifecycleScope, so snackbar coroutines end when the fragment is
     * destroyed.
     */
    private val snackBarController = SnackBarController(lifecycleScope)
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The lambda builds the ComposeView and returns it as its last expression.
        return attachComposeView {
            val composeView = ComposeView(requireContext())
            composeView.setContent {
                // remember keeps the same state objects across recompositions, and reading their
                // value makes this content recompose when they change.
                val language = remember {
                    viewModel.selectedLanguage
                }
                val status = remember {
                    viewModel.status
                }
                // Assigned on every composition so the event observer in onViewCreated shows
                // snackbars on the same scaffold state.
                scaffoldState = rememberScaffoldState()
                flagState = remember {
                    mutableStateOf(false)
                }
                // Copies the current status into loadingStatus each time this content recomposes.
                loadingStatus.value = status.value
                FenriLinTheme(language.value, status.value, scaffoldState) {
                    Scaffold(scaffoldState = scaffoldState,
                        snackbarHost = { scaffoldState.snackbarHostState },

                        ) { paddingValues ->
                        Surface(
                            modifier = Modifier.padding(paddingValues),
                            color = MaterialTheme.colors.background,
                        ) {
                            Box(modifier = Modifier.fillMaxSize()) {
                                Column {
                                    // apiStatus writes into the view model's status state, which
                                    // triggers a recomposition that pushes the new value through
                                    // the copy into loadingStatus.
                                    HelpCenterView(
                                        templateUrl,
                                        navigateToContactUsFragment = {
                                            val bundle = Bundle().apply {
                                                // Tells the contact-us destination to treat the user
                                                // as saved.
                                                putBoolean("isSavedUser", true)
                                            }
                                            composeView.findNavController().navigate(R.id.contactUsFragment, bundle)

                                        },
                                        apiStatus = {
                                            status.value = it
                                        })
                                }
                            }
                        }
                    }
                }

            }
            composeView
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!flag) {
            flag = true
        }
        observeLoadingStatus()
        viewModel.communityInfoEvents.observe(viewLifecycleOwner) {
            when (it?.status) {
                Status.SUCCESS -> {
                    // If the data or its content is null, toString on the null URL stores the text
                    // "null" rather than an empty string.
                    val response = (it.data as CommunityInfo?)?.content
                    templateUrl.value = response?.template_url.toString()
                }

                // Both branches use it.message with !!, so an event of either kind must carry a
                // message.
                Status.ERROR, Status.LOADING -> snackBarController.showSnackBar(
                    scaffoldState = scaffoldState,
                    message = it.message!!,
                    actionLabel = viewModel.resourceProvider.getString(R.string.okay)
                )
                else -> {}
            }

        }
        // Sent after the observer is registered, so the result of this request reaches it.
        viewModel.onTriggerEvent(HelpCenterEvent.HomeEvent)

    }
    /**
     * Starts empty until a success event sets it. Although declared last, it is initialized when
     * the fragment is constructed, before any view callback reads it.
     */
    private val templateUrl = mutableStateOf("")
}
