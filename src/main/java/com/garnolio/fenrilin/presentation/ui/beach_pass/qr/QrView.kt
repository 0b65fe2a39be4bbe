/*
 * Builds a Compose screen that shows a QR card view above a share button. The owner must set
 * viewModel and activity before the card is first composed, because the AndroidView factory passes
 * both straight into QrCardView. The card sits in a one-item LazyColumn that takes the height left
 * over after the bottom button column. The button drops focus and the soft keyboard before it
 * calls the caller's share callback.
 */
package com.garnolio.fenrilin.presentation.ui.beach_pass.qr

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import app.valtato.QrCardRefreshRunnable
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

class QrView {

    /**
     * Must be assigned before QrView first composes the card; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: QrViewModel

    /**
     * The card factory dereferences this with !!, so leaving it null makes the first composition
     * throw a NullPointerException.
     */
    @JvmField
    var activity: FragmentActivity? = null

    /**
     * Suppresses the lint warning raised because this function has the same name as its class.
     */
    @SuppressLint("NotConstructor")
    @Composable
    fun QrView(
        onSharePassClick: () -> Unit,
    ) {
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current

        // Its verticalPadding value is used here both as the side inset and as the spacer size.
        val windowInfo = rememberWindowInfo()

        // The button column below adds the same side padding again, so the button area ends up
        // inset twice as far as the card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = windowInfo.windowDimensions.verticalPadding,
                    end = windowInfo.windowDimensions.verticalPadding,
                )
        ) {
            // weight(1f, fill = true) gives the list all the height the button column leaves free,
            // which keeps the button at the bottom.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f, true)
            ) {
                item {
                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // The factory runs only when the view is created, so the card and its
                        // queued refresh are set up once and not on every recomposition; post
                        // delays the runnable until the view's message queue handles it.
                        AndroidView(
                            factory = {
                                val qrCardView = QrCardView(activity!!, viewModel)

                                qrCardView.post(QrCardRefreshRunnable(qrCardView))

                                return@AndroidView qrCardView
                            },
                            modifier = Modifier.wrapContentSize()
                        )
                    }
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = windowInfo.windowDimensions.verticalPadding,
                        end = windowInfo.windowDimensions.verticalPadding,
                    )
            ) {
                Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))

                // The share callback runs only after focus is cleared and the keyboard is hidden.
                SolidOutlinedButton(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = stringResource(id = R.string.beach_pass_share_pass),
                    onClick = {
                        focusManager.clearFocus(false)
                        keyboardController?.hide()
                        onSharePassClick()
                    },
                )

                // With padding on every side and no size of its own, this spacer is twice
                // verticalPadding tall, so a 16dp padding gives 32dp.
                Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
            }
        }
    }
}
