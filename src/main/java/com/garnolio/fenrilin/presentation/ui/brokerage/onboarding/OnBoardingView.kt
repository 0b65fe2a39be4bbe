/*
 * Lays out the brokerage onboarding screen as a full-height column: a weighted, scrollable area
 * holding a tinted illustration, above a fixed bottom block with a centered hint and a proceed
 * button. Sizes come from rememberWindowInfo, whose screen size scales the illustration and whose
 * windowDimensions.verticalPadding sets every inset and gap. The screen's only outward effect is
 * calling onProceedClick when the button is pressed.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo
import ui.theme.PermitStatusColors as StatusColor

@Composable
fun OnBoardingView(
    onProceedClick: () -> Unit
) {
    // Window info is read once per composition, and dimens only shortens access to its
    // windowDimensions.
    val windowInfo = rememberWindowInfo()
    val dimens = windowInfo.windowDimensions
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = dimens.verticalPadding,
                end = dimens.verticalPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this list only the height left after the bottom block is measured, so
        // the hint and button stay on screen and the illustration scrolls when it is taller than
        // that space; Arrangement.Center centers it when it is shorter.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            item {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = windowInfo.windowDimensions.verticalPadding,
                            end = windowInfo.windowDimensions.verticalPadding
                        ),
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(
                        modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding * 2)
                    )
                    // A null contentDescription marks the image as decorative, so accessibility
                    // services skip it; its size follows the whole screen (half its height) rather
                    // than the padded column.
                    Icon(
                        painter = painterResource(id = R.drawable.brokerage_onbaording_ic),
                        contentDescription = null,
                        modifier = Modifier
                            .height(windowInfo.screenHeight / 2)
                            .width(windowInfo.screenWidth)
                            .align(Alignment.CenterHorizontally),
                        tint = StatusColor.iconTint
                    )
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = dimens.verticalPadding, end = dimens.verticalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A Spacer with padding p and no size measures 2p, so this gap is twice
            // verticalPadding and the one before the button is four times it.
            Spacer(modifier = Modifier.padding(dimens.verticalPadding))
            // Insets add up across the outer column, this column and this modifier: with
            // verticalPadding 16dp the hint sits 48dp from each screen edge.
            Body3Text(
                modifier = Modifier
                    .padding(start = dimens.verticalPadding, end = dimens.verticalPadding)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.brokerage_onBoarding_hint),
                color = PermitStatusColors.hintTextColor,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.padding(dimens.verticalPadding.times(2)))
            SolidOutlinedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.proceed),
                onClick = {
                    onProceedClick()
                }
            )
            // The bottom gap also measures twice verticalPadding, keeping the button off the
            // screen edge.
            Spacer(modifier = Modifier.padding(dimens.verticalPadding))
        }
    }
}
