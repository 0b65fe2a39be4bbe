/*
 * Shows the onboarding screen as Compose content inside a fragment. The view model's selected
 * language and status feed the app's scaffold theme, which wraps a centered OnBoardingView. When
 * that view's callback fires, the fragment navigates to the plan types screen.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.onboarding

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import onboarding.OnBoardingHiltFragment

class OnBoardingFragment : OnBoardingHiltFragment() {
    private val viewModel: OnBoardingViewModel by viewModels<OnBoardingViewModel>()
    /**
     * Assigned only during composition, so reading it before the first composition throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the same holder object across recompositions, and its value
                    // is read below when the theme is built.
                    val langState = remember { viewModel.selectedLanguage }
                    val statusState = remember { viewModel.status }
                    // Runs again on every recomposition, but rememberScaffoldState returns the
                    // same instance, so the field keeps one state object per composition.
                    scaffoldState = rememberScaffoldState()
                    FenriLinScaffoldTheme(
                        langState.value,
                        statusState.value,
                        scaffoldState
                    ) {
                        Scaffold(scaffoldState = scaffoldState, snackbarHost = { scaffoldState }) {
                            // padding(it) applies the inner padding supplied by the Scaffold, so
                            // the surface is not drawn under the scaffold's bars.
                            Surface(modifier = Modifier.padding(it), color = MaterialTheme.colors.background) {
                                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                    Column {
                                        OnBoardingView {
                                            // this@apply is the ComposeView. findNavController
                                            // searches its view hierarchy, so it only works once
                                            // the view is attached under a navigation host.
                                            this@apply.findNavController()
                                                .navigate(R.id.navigateToPlanTypesFragment)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
