/*
 * Shows a QR card as a classic Android view inside a scrolling Compose list, with a share button
 * pinned beneath it. The holder class keeps the view model and activity that the card needs, and
 * the QrView composable builds the layout from them. Callers must set viewModel and activity
 * before QrView is first composed, because the card is created from both at that point. The share
 * button clears focus and hides the keyboard before it hands control back through
 * onSharePassClick.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.qr

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import app.inject.qrgatepass.QrCardUpdater
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.ui.gate_pass.qr.QrCardView
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

class QrView {

    /**
     * Must be assigned before the card item is composed, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: QrViewModel
    /**
     * Must be non-null when the card factory runs, because it is dereferenced there with !!.
     */
    var activity: FragmentActivity? = null

    /**
     * The suppression covers lint's NotConstructor check, which flags a method that has the same
     * name as its class.
     */
    @SuppressLint("NotConstructor")
    @Composable
    fun QrView(
        onSharePassClick: () -> Unit
    ) {

        //region Variables
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        val info = rememberWindowInfo()
        //endregion

        Column(
            modifier = Modifier.fillMaxSize()
                .padding(start = info.windowDimensions.verticalPadding, end = info.windowDimensions.verticalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // weight(1f) gives the list only the height left after the button column is measured,
            // so the card scrolls and the button stays visible.
            LazyColumn(modifier = Modifier.fillMaxSize().weight(1f)) {

                item {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // The factory runs once per view instance, and view.post queues
                        // QrCardUpdater to run on the UI thread after composition. There is no
                        // update lambda, so recomposition never touches the card afterwards.
                        AndroidView(
                            modifier = Modifier.wrapContentSize(),
                            factory = {
                                val view = QrCardView(activity!!, viewModel)
                                view.post(QrCardUpdater(view))

                                view
                            }
                        )

                    }

                }
            }

            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(start = info.windowDimensions.verticalPadding, end = info.windowDimensions.verticalPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Spacer(modifier = Modifier.padding(all = info.windowDimensions.verticalPadding))

                SolidOutlinedButton(
                    modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                    text = stringResource(id = R.string.gate_pass_share_pass),
                    onClick = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                        onSharePassClick()
                    }
                )

                Spacer(modifier = Modifier.padding(all = info.windowDimensions.verticalPadding))
            }
        }
    }

}
