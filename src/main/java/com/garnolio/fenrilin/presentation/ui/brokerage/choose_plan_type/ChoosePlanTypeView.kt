/*
 * Lets the user pick a brokerage listing type and then start the listing or open an explanation of
 * how it works. The selection lives in a MutableState owned by the caller: each choice button
 * writes its enum value into it, and recomposition re-derives which button looks selected. The
 * screen is split into a weighted scrolling area that holds the two choices and a fixed bottom
 * area that holds the link and the start button. Neither callback receives the selection, so the
 * caller has to read the state itself when handling them.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.choose_plan_type

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.button.SolidChoiceOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.utils.BrokerageListingType
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo
import com.garnolio.marsaBaghush.R

/**
 * Stateless toward the selection: the caller passes in the state and the two click handlers, and
 * this composable only reads and writes that state.
 */
@Composable
fun ChoosePlanTypeView(
    listingTypeCaseState: MutableState<BrokerageListingType>,
    onStartListingClick: () -> Unit,
    onHowItWorksClick: () -> Unit
) {

    // The same window dimensions drive every padding and spacer below, so the whole layout scales
    // together with the window size class.
    val windowInfo = rememberWindowInfo()
    val dimens = windowInfo.windowDimensions

    // The start and end insets here use verticalPadding as they stand. The inner column adds the
    // same inset again, so the choices sit twice as far in from the edges as the bottom area does.
    Column(
        modifier = Modifier.fillMaxSize().padding(
            start = dimens.verticalPadding, top = 0.dp,
            end = dimens.verticalPadding, bottom = 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Unweighted siblings are measured first, so the bottom column takes its full height and
        // this list gets only what is left. That keeps the link and the start button pinned on
        // screen while the choices scroll on short windows.
        LazyColumn(modifier = Modifier.fillMaxSize().weight(weight = 1f, fill = true)) {
            // A single item holds all the content, so the list acts as a plain scroll container
            // rather than recycling rows.
            item {
                Column(
                    modifier = Modifier.fillMaxSize().padding(
                        start = dimens.verticalPadding, top = 0.dp,
                        end = dimens.verticalPadding, bottom = 0.dp
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Padding on all sides of an empty Spacer makes it twice the padding tall, so
                    // padding(verticalPadding * 2) reserves 4 × verticalPadding of height.
                    Spacer(modifier = Modifier.padding(dimens.verticalPadding * 2))

                    //Select One
                    Body2Text(
                        text = stringResource(R.string.brokerage_choose_how_you_would),
                        textColor = PermitStatusColors.titleText,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .padding(
                                start = dimens.verticalPadding * 2,
                                end = dimens.verticalPadding * 2
                            )
                            .align(Alignment.CenterHorizontally)
                    )

                    //Button One
                    Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                    // The button is selected only while the state equals MANUAL. If the state
                    // holds any value other than MANUAL or ASSISTED, neither button shows as
                    // selected.
                    SolidChoiceOutlinedButton(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        contentModifier = Modifier.padding(
                            top = dimens.horizontalPadding * 1.5f,
                            bottom = dimens.horizontalPadding * 1.5f
                        ),
                        selected = listingTypeCaseState.value == BrokerageListingType.MANUAL,
                        textTitle = stringResource(R.string.brokerage_manual_listing),
                        subModifier = Modifier.padding(
                            start = dimens.verticalPadding,
                            top = dimens.verticalPadding,
                            end = dimens.verticalPadding
                        ),
                        subText = stringResource(R.string.brokerage_choose_upload_your_unit),
                        onClick = {
                            listingTypeCaseState.value = BrokerageListingType.MANUAL
                        }
                    )

                    //Button Two
                    Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                    SolidChoiceOutlinedButton(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        contentModifier = Modifier.padding(
                            top = dimens.horizontalPadding * 1.5f,
                            bottom = dimens.horizontalPadding * 1.5f
                        ),
                        selected = listingTypeCaseState.value == BrokerageListingType.ASSISTED,
                        textTitle = stringResource(R.string.brokerage_assisted_listing),
                        subModifier = Modifier.padding(
                            start = dimens.verticalPadding,
                            top = dimens.verticalPadding,
                            end = dimens.verticalPadding
                        ),
                        subText = stringResource(R.string.brokerage_our_team_will_handle),
                        onClick = {
                            listingTypeCaseState.value = BrokerageListingType.ASSISTED
                        }
                    )

                    Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                }
            }
        }
        // This column is not weighted, so it wraps its content height and always stays below the
        // scrolling list.
        Column(
            modifier = Modifier.fillMaxWidth().padding(
                start = dimens.verticalPadding, top = 0.dp,
                end = dimens.verticalPadding, bottom = 0.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // This spacer is 2 × verticalPadding tall, because padding applies to both its top and
            // its bottom.
            Spacer(modifier = Modifier.padding(dimens.verticalPadding))

            // How it works link
            Body3Text(
                text = stringResource(R.string.brokerage_how_it_works),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(start = dimens.verticalPadding, end = dimens.verticalPadding)
                    .align(Alignment.CenterHorizontally)
                    .clickable { onHowItWorksClick() }
            )

            // This spacer is 4 × verticalPadding tall, which separates the link from the main
            // action.
            Spacer(modifier = Modifier.padding(dimens.verticalPadding * 2))

            // Button
            SolidOutlinedButton(
                text = stringResource(R.string.brokerage_start_listing),
                modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                onClick = { onStartListingClick() }
            )

            // bottom padding
            Spacer(modifier = Modifier.padding(dimens.verticalPadding))
        }
    }

}
