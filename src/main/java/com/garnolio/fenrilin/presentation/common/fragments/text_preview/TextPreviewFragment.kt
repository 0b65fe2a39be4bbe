/*
 * Shows a text preview inside Compose. onCreateView passes a ComposeView to attachComposeView, and
 * that view's content wraps TextPreviewViewCompose in the app's language-aware scaffold theme. The
 * language and the displayed text come from TextPreviewViewModel, which is scoped to this
 * fragment. The scaffold state and the snackbar flag are created during the first composition and
 * kept in fields, so they can be used only after setContent has composed.
 */
package com.garnolio.fenrilin.presentation.common.fragments.text_preview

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
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import dagger.hilt.android.AndroidEntryPoint
import textpreview.TextPreviewHiltFragment

@AndroidEntryPoint
class TextPreviewFragment : TextPreviewHiltFragment() {

    /**
     * Created lazily on first access, which happens inside composition, and retained across
     * configuration changes.
     */
    private val viewModel: TextPreviewViewModel by viewModels()

    /**
     * Assigned during composition, so reading it before the first composition throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState : ScaffoldState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // Remembers the object read at first composition, and the theme reads its
                    // value on each recomposition.
                    val selectedLanguage = remember { viewModel.selectedLanguage }
                    // rememberScaffoldState returns the same instance on recomposition, so the
                    // field keeps pointing at one state while the composition lives.
                    scaffoldState = rememberScaffoldState()
                    snackbarVisible = remember { mutableStateOf(false) }

                    FenriLinScaffoldTheme(
                        language = selectedLanguage.value,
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
                                // The Column does not fill the Box, so it sizes to its content and
                                // sits at the Box's top start.
                                Box(modifier = Modifier.fillMaxSize()) {
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        TextPreviewViewCompose(urlString = viewModel.text)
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
     * Stays null until the first composition stores a remembered state that starts as false.
     */
    var snackbarVisible: MutableState<Boolean>? = null
}
