/*
 * Shows the add-unit screen as a Compose view inside a fragment. Each composition reads the view
 * model's state holders for language, status, dialog text and dialog color, and copies status into
 * loadingStatus. It then renders AddUnitView inside a themed Scaffold. Proceeding re-validates the
 * unit number and submits only when the validation pair's first element is false. When the view
 * model's success flag turns true a dialog appears, and dismissing it clears the flag, navigates
 * up and sets ProfileActivity.returnToMain.
 */
package com.garnolio.fenrilin.presentation.ui.profile.add_unit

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation.findNavController
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.profile.ProfileActivity
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import app.util.SingleLiveEvent
import app.util.StringUtils
import fragments.addunit.AddUnitFragmentBase

class AddUnitFragment : AddUnitFragmentBase() {
  private val viewModel: AddUnitViewModel by viewModels()
  /**
   * Assigned on every composition, so it must not be read before setContent has run once.
   */
  private lateinit var scaffoldState: ScaffoldState
  /**
   * Holds the very MutableState object that viewModel.showSuccessDialog returns, so writing false
   * here also resets the view model's flag.
   */
  private lateinit var showDialog: MutableState<Boolean>

  init {
    SnackBarController(lifecycleScope)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return attachComposeView {
      ComposeView(requireContext()).apply {
        setContent {
            // remember caches the state object itself rather than its value, so reads through the
            // delegate still track later changes made by the view model.
            val selectedLanguage by remember { viewModel.selectedLanguage }
            val status by remember { viewModel.status }
            scaffoldState = rememberScaffoldState()
            // Keeps loadingStatus in step with the view model's status whenever this block
            // recomposes after a status change.
            loadingStatus.value = status
            val title by remember { viewModel.successTitle }
            val body by remember { viewModel.successBody }
            val color by remember { viewModel.colorState }
            showDialog = remember { viewModel.showSuccessDialog }
            FenriLinScaffoldTheme(
              language = selectedLanguage,
              status = status,
              scaffoldState = scaffoldState,
                ) {
              Scaffold(
                scaffoldState = scaffoldState,
                snackbarHost = { scaffoldState },
              ) { paddingValues ->
                Surface(
                  modifier = Modifier.padding(paddingValues),
                  color = MaterialTheme.colors.background,
                ) {
                  Box(
                    modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center

                  ) {
                    Column(
                      modifier = Modifier,
                      verticalArrangement = Arrangement.Top,
                      horizontalAlignment = Alignment.Start,
                    ) {
                      // Receives the state holders rather than their current values, so the view
                      // reads the live state.
                      AddUnitView(
                        viewModel.unitNumber,
                        viewModel.validationResult,
                        onValidateUnitNumber = {
                          viewModel.validateUnitNumber()
                        },
                        proceedClick = {
                          viewModel.validateUnitNumber()
                          if (viewModel.validationResult.value.first.not()) {
                            // Runs only if the validation call just above left first as false; a
                            // result such as Pair(true, message) skips submission, so validating
                            // before checking is required.
                            viewModel.addUnitAction()
                          }
                        }
                      )
                    }
                    // The dialog stays composed while the shared flag is true. On dismissal the
                    // flag is cleared before navigating up, so a recomposition does not show the
                    // dialog again.
                    if (showDialog.value==true) {
                        SimpleInfoDialog(
                          detail = title,
                          infoText = body,
                          messageColor = color,
                          actionText = stringResource(R.string.okay),
                          onActionClick = {},
                          onDismiss = {
                            showDialog.value=false
                            findNavController(this@apply).navigateUp()
                            ProfileActivity.returnToMain = true
                              },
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
   * Runs after the Compose view from onCreateView exists, then calls the string setup helpers
   * before observeLoadingStatus.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // flag is compared with false, so false becomes true, true stays true and a null value is left
    // unchanged.
    if (flag == false) flag = true
    StringUtils.setupFragment(this)
    StringUtils.setupScreen(this)
    observeLoadingStatus()
  }

}
