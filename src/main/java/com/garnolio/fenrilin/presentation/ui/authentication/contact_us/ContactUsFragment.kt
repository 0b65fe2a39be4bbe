/*
 * Hosts the contact-us screen as Compose content inside a fragment, with three buttons that lead
 * to other screens. The view model's language and status states feed the theme, and the status is
 * also copied into loadingStatus on each recomposition. Each navigation callback uses the
 * NavController found from the ComposeView itself. onResume refreshes the language and validation
 * strings each time the fragment resumes, and onViewCreated starts loading-status observation once
 * per fragment instance.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.contact_us

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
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
import app.ui.contactus.ContactUsFragmentBase
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Language
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import common.updateLanguageStrings
import common.updateValidationStrings

class ContactUsFragment : ContactUsFragmentBase() {
    /**
     * viewModels() creates the view model lazily on first access, scoped to this fragment, so it
     * survives configuration changes.
     */
    private val viewModel: ContactUsViewModel by viewModels()
    /**
     * Receives the fragment's lifecycleScope, which is cancelled when the fragment is destroyed.
     */
    val snackBarController = SnackBarController(lifecycleScope)

    /**
     * Both fields are first assigned inside setContent during composition, so reading them before
     * the content has composed throws UninitializedPropertyAccessException.
     */
    private lateinit var scaffoldState: ScaffoldState
    private lateinit var showDialog: MutableState<Boolean>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = attachComposeView {
        val layoutView = ComposeView(requireContext())
        layoutView.setContent {

            // remember keeps the same state object across recompositions, and reading its value
            // below makes this content recompose when it changes.
            val languageState = remember { viewModel.languageState }
            val statusState = remember { viewModel.statusState }

            // rememberScaffoldState returns the same instance on later recompositions, so
            // reassigning the field keeps it pointing at the state the Scaffold uses.
            scaffoldState = rememberScaffoldState()
            showDialog = remember { mutableStateOf(false) }

            // This runs again whenever statusState changes, so loadingStatus follows the view
            // model's status.
            loadingStatus.value = statusState.value

            // These casts throw ClassCastException during composition if either state holds a
            // value of another type.
            FenriLinScaffoldTheme(
                language = languageState.value as Language,
                status = statusState.value as Status,
                scaffoldState = scaffoldState

            ) {
                Scaffold(
                    scaffoldState = scaffoldState,
                    snackbarHost = { scaffoldState },
                ) { paddingValues ->
                    Surface(
                        modifier = Modifier.padding(paddingValues),
                        color = MaterialTheme.colors.background
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // Each callback navigates by action id with no arguments and no
                                // options, and findNavController only succeeds once the
                                // ComposeView is attached under a navigation host.
                                ContactUsView(
                                    navigateToAddCommunity = {
                                        layoutView.findNavController()
                                            .navigate(R.id.navigateToAddCommunityFragment, null, null)
                                    },
                                    navigateToProvideService = {
                                        layoutView.findNavController()
                                            .navigate(R.id.navigateToProvideServiceFragment, null, null)
                                    },
                                    navigateToTechnicalSupport = {
                                        layoutView.findNavController()
                                            .navigate(R.id.navigateToTechnicalSupportFragment, null, null)
                                    }
                                )
                            }
                            if (showDialog.value) {
                            }
                        }
                    }
                }
            }
        }
        layoutView
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume, so strings changed while the fragment was in the background are
        // applied when it returns.
        updateLanguageStrings(this)
        updateValidationStrings(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // flag keeps observeLoadingStatus from being called again when onViewCreated runs for a
        // recreated view of the same fragment instance.
        if (!flag) {
            flag = true
            observeLoadingStatus()
        }

    }

}
