/*
 * Builds the Compose screen shown when a user cannot log in, which offers a forgot-email path and
 * a forgot-password path. onCreateView passes a ComposeView to the inherited attachComposeView.
 * Inside setContent, the view model's language and status states drive the theme, and status is
 * also copied into the inherited loadingStatus. Each of the two actions logs an analytics event
 * through the view model and then navigates with the fragment's NavController. The scaffoldState
 * and showForgotOptions fields are first assigned during composition, so reading them before the
 * content has been composed throws.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.unable_to_login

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
import app.authentication.UnableToLoginFragmentBase
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UnableToLoginFragment : UnableToLoginFragmentBase() {

    /**
     * Scoped to this fragment, and the source of the selected language, the loading status and the
     * analytics logger used below.
     */
    private val viewModel : UnableToLoginViewModel by viewModels()


    /**
     * Created when the fragment is constructed and bound to the fragment's lifecycle scope.
     */
    val snackbarController = SnackBarController(lifecycleScope)
    /**
     * Assigned on every recomposition. rememberScaffoldState returns the same remembered instance
     * each time, so the field keeps one object for as long as the composition lives.
     */
    lateinit var scaffoldState : ScaffoldState
    lateinit var showForgotOptions : MutableState<Boolean>




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                // Remembering the view model's state holders keeps one reference across
                // recompositions. Reading .value inside the composition then makes it recompose
                // when the view model updates them.
                val selectedLanguage = remember { viewModel.selectedLanguage }
                val status = remember { viewModel.status }
                scaffoldState = rememberScaffoldState()
                showForgotOptions = remember { mutableStateOf(false) }

                // Runs on each recomposition, so the base class's loadingStatus follows every
                // status change seen here.
                loadingStatus.value = status.value
                FenriLinScaffoldTheme(
                    language = selectedLanguage.value,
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
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // The forgot-email route depends on the build flavor. When
                                    // FlavorParams.APP_ID equals ApplicationID.Brisavan.appID it
                                    // goes to the Brisavan-specific fragment, and otherwise to the
                                    // generic one. The event is logged before navigating.
                                    UnableToLoginView().UnableToLoginView(

                                        onForgotEmailClick = {

                                            viewModel.analytics.logEvent("Forget Username", "Authentication")
                                            findNavController().navigate(if (FlavorParams.APP_ID == ApplicationID.Brisavan.appID)  R.id.navigateToForgotEmailBrisavanFragment else R.id.navigateToForgotEmailFragment)
                                        },

                                        onForgotPasswordClick = {
                                            viewModel.analytics.logEvent("Forget Password", "Authentication")
                                            findNavController().navigate(R.id.navigateToForgotPasswordFragment)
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
