/*
 * Shows an image preview screen by building a ComposeView inside an attachComposeView block. The
 * composition reads language and status from ImagePreviewViewModel and copies the status into
 * loadingStatus. It then themes a Scaffold with the chosen language and centers an
 * ImagePreviewView wired to the view model and the view's NavController. scaffoldState and
 * showDialog are fields assigned during composition, so they exist only after setContent first
 * runs.
 */
package com.garnolio.fenrilin.presentation.common.fragments.image_preview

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
import androidx.navigation.Navigation
import app.imagepreview.ImagePreviewFragmentBase
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme

class ImagePreviewFragment : ImagePreviewFragmentBase() {

    /**
     * The viewModels delegate obtains this lazily and scopes it to the fragment, so it survives
     * configuration changes and every recomposition sees the same instance.
     */
    val viewModel by viewModels<ImagePreviewViewModel>()

    lateinit var scaffoldState: ScaffoldState
    /**
     * Reading either lateinit field before the first composition throws
     * UninitializedPropertyAccessException.
     */
    lateinit var showDialog: MutableState<Boolean>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    attachComposeView {
        val localContext = requireContext()

        ComposeView(localContext).apply {
            setContent {
                // remember keeps the state holders read on the first composition, and the later
                // .value reads still track their changes.
                val selectedLanguage = remember { viewModel.selectedLanguage }
                val status = remember { viewModel.status }

                // Reassigned on every recomposition, but remember returns the same objects each
                // time, so the field values stay stable.
                scaffoldState = rememberScaffoldState()
                showDialog = remember { mutableStateOf(false) }

                // Written during composition, so each recomposition after a status change pushes
                // the new value to loadingStatus.
                loadingStatus.value = status.value

                FenriLinScaffoldTheme(
                    language = selectedLanguage.value,
                    scaffoldState = scaffoldState,
                ) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = { scaffoldState },
                    ) { paddingValues ->
                        Surface(
                            modifier = Modifier.padding(paddingValues),
                            color = MaterialTheme.colors.primary,
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center,
                            ) {
                                Column {
                                    // A fresh view object is built per recomposition and wired
                                    // before ImagePreviewView runs; its viewModel and navController must be
                                    // set first.
                                    val imagePreviewView = ImagePreviewView()
                                    imagePreviewView.viewModel = viewModel
                                    // findNavController searches this ComposeView and its parents,
                                    // and it throws IllegalStateException if none of them has a
                                    // NavController.
                                    imagePreviewView.navController = Navigation.findNavController(this@apply)
                                    imagePreviewView.ImagePreviewView()
                                }

                                // Reading the dialog state makes this box recompose when it changes
                                showDialog.value
                            }
                        }
                    }
                }
            }
        }
    }
}
