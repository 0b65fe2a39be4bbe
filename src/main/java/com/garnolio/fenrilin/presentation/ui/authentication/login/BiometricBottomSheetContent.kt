/*
 * Renders the body of a bottom sheet that offers biometric sign-in: a tinted face-scan icon, a
 * bold title, an explanatory message, an outlined enable button and a "not now" text button,
 * stacked and centred. All gaps and insets are multiples of the window dimensions from
 * rememberWindowInfo, so the spacing scales with the window. The composable keeps no state of its
 * own. The two buttons only forward clicks to onEnable and onDismiss.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.button.solidChoiceOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun BiometricBottomSheetContent(
    onEnable: () -> Unit,
    onDismiss: () -> Unit
) {
    // Every gap and horizontal inset below is derived from this value. Start/end insets use
    // verticalPadding, and only the button's inner top/bottom padding uses horizontalPadding.
    val windowInfo = rememberWindowInfo()

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = windowInfo.windowDimensions.verticalPadding,
                end = windowInfo.windowDimensions.verticalPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // All content sits in one item, so the LazyColumn lays it out and scrolls it as a single
        // block instead of composing the pieces lazily.
        item {
            // Face scanner image
            Image(
                painter = painterResource(id = R.drawable.ic_face_scan),
                contentDescription = null,
                modifier = Modifier.size(75.dp),
                colorFilter = ColorFilter.tint(PermitStatusColors.iconTint)
            )

            // Vertical gaps are 2×, 1×, 3× and 2× verticalPadding. For example, with 8dp these are
            // 16dp before the title, 8dp before the message, 24dp before the button and 16dp
            // before the dismiss button.
            Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding * 2))
            Body2Text(
                modifier = Modifier,
                text = stringResource(id = R.string.enable_biometric),
                color = PermitStatusColors.textPrimary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))

            Body2Text(
                modifier = Modifier,
                text = stringResource(id = R.string.enable_biometric_message),
                color = PermitStatusColors.textPrimary,
                textAlign = TextAlign.Center
            )

            // Buttons
            Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding * 3))
            // The first modifier insets the button by verticalPadding on top of the column's own
            // inset, so its edges sit two paddings in from the sheet. The second modifier adds
            // 1.5× horizontalPadding above and below, which is 12dp for 8dp.
            solidChoiceOutlinedButton(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = windowInfo.windowDimensions.verticalPadding,
                        end = windowInfo.windowDimensions.verticalPadding
                    ),
                Modifier.padding(
                    top = windowInfo.windowDimensions.horizontalPadding * 1.5f,
                    bottom = windowInfo.windowDimensions.horizontalPadding * 1.5f
                ),
                isSelected = false,
                text = stringResource(id = R.string.enable),
                onClick = remember(onEnable) { { onEnable() } }
            )
            Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding * 2))
            // Keyed on onDismiss in the same way, so the click handler changes only when the
            // caller supplies a new dismiss callback.
            TextButton(onClick = remember(onDismiss) { { onDismiss() } }) {
                Body2Text(modifier = Modifier, text = stringResource(R.string.not_now))
            }
        }
    }
}
