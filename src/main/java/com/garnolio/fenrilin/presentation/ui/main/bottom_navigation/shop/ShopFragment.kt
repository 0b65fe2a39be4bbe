/*
 * Shows the shop tab as a fragment whose whole view is a Compose tree built inside
 * attachComposeView. On each composition it reads the language and status from ShopViewModel and
 * copies the status into the base class's loadingStatus. It then wraps ShopView in
 * FenriLinScaffoldTheme, a Scaffold and a full-size Box. onResume runs two StringUtils connection
 * calls, and onViewCreated starts observeLoadingStatus behind the flag check.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.shop.ShopFragmentBase
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import app.util.SingleLiveEvent
import app.util.StringUtils

@AndroidEntryPoint
class ShopFragment : ShopFragmentBase() {

    /**
     * The viewModels delegate scopes this to the fragment, so it is created on first access inside
     * setContent and survives configuration changes.
     */
    private val viewModel by viewModels<ShopViewModel>()
    private val snackBarController = SnackBarController(lifecycleScope)

    /**
     * Both lateinit fields are assigned only during composition in onCreateView, so reading either
     * before setContent first composes throws UninitializedPropertyAccessException.
     */
    private lateinit var scaffoldState: ScaffoldState
    private lateinit var showDialog: MutableState<Boolean>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the references first read from the view model for the life of
                    // this composition, while the later .value reads take the current contents on
                    // each recomposition.
                    val selectedLanguage = remember { viewModel.selectedLanguage }

                    val status = remember { viewModel.status }

                    scaffoldState = rememberScaffoldState()

                    // Starts false on first composition and keeps its value across recompositions.
                    // After it, every recomposition writes the current status into loadingStatus,
                    // and that cast throws ClassCastException unless the object really is a
                    // SingleLiveEvent<Status>.
                    showDialog = remember { mutableStateOf(false) }

                    (loadingStatus as SingleLiveEvent<Status>).value = status.value

                    // The theme receives the language, status and scaffold state and wraps the
                    // Scaffold below.
                    FenriLinScaffoldTheme(
                        selectedLanguage.value,
                        status.value,
                        scaffoldState
                    ) {

                        Scaffold(scaffoldState = scaffoldState,
                            snackbarHost = {
                                scaffoldState.snackbarHostState
                            },
                            content = {

                                Surface(color = MaterialTheme.colors.background) {
                                    Box(modifier = Modifier.fillMaxSize()) {
                                        Column {
                                            // ShopView holds all the visible content of this
                                            // screen.
                                            ShopView()
                                        }
                                        if (showDialog.value) {
                                            // No dialog is shown for this screen.
                                        }


                                    }
                                }

                            })
                    }
                }
            }
        }


    }

    override fun onResume() {
        super.onResume()
        // These run on every resume, not only on first display, so returning to this tab repeats
        // both connection calls.
        StringUtils.checkInternetConnection(this)
        StringUtils.updateConnectionState(this)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag is set before observing, so observeLoadingStatus runs only while flag is still
        // false and is not repeated on later view recreations.
        if (!flag) {
            flag = true
            observeLoadingStatus()
        }
    }
}
