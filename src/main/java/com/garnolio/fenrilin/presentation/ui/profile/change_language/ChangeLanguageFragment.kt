/*
 * Shows a Compose screen where the user picks English or Arabic and submits that choice as a
 * profile request. The view model owns the state: selectedLanguage is the language in use,
 * language is the pending pick, and status drives both the theme and the base fragment's loading
 * status. Tapping a language only updates the pending pick, and submitting sends a request only
 * when the pick differs from the language in use. Once the view exists, the fragment observes
 * loading status and passes the view model's languageChanged to a LanguageChangeObserver.
 */
package com.garnolio.fenrilin.presentation.ui.profile.change_language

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garnolio.fenrilin.presentation.base.BaseFragment
import base.LanguageChangeObserver
import com.garnolio.fenrilin.network.request.ProfileRequest
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Language
import app.util.StringUtils
import util.observeOnce

class ChangeLanguageFragment : BaseFragment() {
    /**
     * Scoped to this fragment through viewModels(), so the same instance survives configuration
     * changes such as rotation.
     */
    val viewModel: ChangeLanguageViewModel by viewModels()

    private val snackBarController = SnackBarController(lifecycleScope)

    /**
     * Assigned during the first composition, so reading it before setContent has composed throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState
    lateinit var isChangingLanguage: MutableState<Boolean>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the same holder objects across recompositions, and the .value
                    // reads below always see their current values.
                    val selectedLanguage = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    val language = remember { viewModel.language }

                    scaffoldState = rememberScaffoldState()
                    // Runs on every recomposition, so the base fragment's loading status follows
                    // the view model's status.
                    loadingStatus.value = status.value

                    isChangingLanguage = remember { mutableStateOf(false) }

                    FenriLinScaffoldTheme(
                        language = selectedLanguage.value,
                        status = status.value,
                        scaffoldState = scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState.snackbarHostState },
                        ) {
                            // it is the Scaffold's content padding, and applying it keeps the
                            // surface out from under any scaffold bars.
                            Surface(
                                modifier = Modifier.padding(it),
                                color = MaterialTheme.colors.background,
                                content = {
                                    Box(
                                        modifier = Modifier.fillMaxSize()
                                    ) {
                                        Column {
                                            // The English and Arabic taps only write the pending
                                            // pick into viewModel.language, and no request is sent
                                            // until submit is pressed.
                                            ChangeLanguageView(
                                                selectedLanguageState = language.value,
                                                onEnglishClick = { viewModel.language.value = Language.ENGLISH },
                                                onArabicClick = { viewModel.language.value = Language.ARABIC },
                                                onSubmitClick = {
                                                    if (selectedLanguage.value != language.value) {
                                                        // Reached only when the pending pick differs from
                                                        // the language in use. With two languages, the flags
                                                        // flip together and the request names the language
                                                        // that is not in use. For example, if
                                                        // selectedLanguage is ENGLISH and the user taps
                                                        // Arabic, language becomes ARABIC, the check passes,
                                                        // and lang is "ar".
                                                        viewModel.apply {
                                                            isEnglish.value = !isEnglish.value
                                                            isArabic.value = !isArabic.value

                                                            val changeLanguageRequest = ProfileRequest(
                                                                lang = if (this.selectedLanguage.value == Language.ENGLISH) "ar" else "en"
                                                            )

                                                            // The request is handed to the view model, and the
                                                            // outcome is expected back through languageChanged,
                                                            // which onViewCreated observes.
                                                            onTriggerEvent(changeLanguageRequest)
                                                        }
                                                    }
                                                }
                                            )
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        StringUtils.apply { this@ChangeLanguageFragment.register() }
        StringUtils.apply { this@ChangeLanguageFragment.unregister() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!flag) flag = true

        observeLoadingStatus()

        // Bound to viewLifecycleOwner, so the observation follows the view's lifecycle rather than
        // the fragment's, which can outlive its view.
        viewModel.languageChanged.observeOnce(viewLifecycleOwner, LanguageChangeObserver(this))
    }
}
