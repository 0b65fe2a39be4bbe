/*
 * Renders a modal dialog that describes one service item. It shows a fixed heading, an optional
 * name line, an optional bold detail line, a fixed unit-price heading, an optional price line and
 * a close button. All content sits in the dialog's buttons slot rather than its title or text
 * slots, so the column below controls the whole layout. Spacing comes from window-size dimensions
 * read once per composition, and closing is left to the caller through a single callback.
 */
package com.garnolio.fenrilin.presentation.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import ui.theme.PermitStatusColors
import com.garnolio.marsaBaghush.R
import windowsize.Dimensions
import windowsize.rememberWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.times

/**
 * Each of the three texts is skipped when null, but the spacers and both fixed headings still
 * render, so passing nothing gives a dialog with only labels and the close button. The dialog
 * never hides itself: dismissing it by tapping outside and pressing the close button both just
 * invoke onDismiss, so the caller must stop composing this function to make it go away.
 */
@Composable
fun ServiceItemDialog(
    primaryText: String? = null,
    secondaryText: String? = null,
    tertiaryText: String? = null,
    onDismiss: () -> Unit
){
    // verticalPadding is the base unit for every gap here, and horizontal insets and the corner
    // radius use twice that value; for example, 8.dp gives 16.dp side padding and 16.dp rounded
    // corners.
    val dimens: Dimensions = rememberWindowInfo().windowDimensions

    // fillMaxWidth widens the dialog to the width its window allows instead of wrapping the
    // content.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(2 * dimens.verticalPadding),
        buttons = {
            LazyColumn() {
                // A single item holds the whole column, so the list scrolls it as one block when
                // it is taller than the dialog.
                item {
                    Column(

                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // This gap comes before the first heading, and the same gap follows each
                        // section and ends the column below the button.
                        Spacer(modifier = Modifier.height(dimens.verticalPadding))

                        // This heading is shown whatever the arguments are, drawn in the primary
                        // status color to set it apart from the values.
                        Body3Text(
                            modifier = Modifier
                                .padding(
                                    horizontal = 2 * dimens.verticalPadding,
                                    vertical = 0.dp
                                ),
                            text = stringResource(id = R.string.services_item),
                            color = PermitStatusColors.primary,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start
                        )


                        // A null value omits this line entirely, while an empty string still
                        // creates the text element.
                        primaryText?.let {
                            Body1Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = 2 * dimens.verticalPadding,
                                        vertical = 0.dp
                                    )
                                    .align(Alignment.CenterHorizontally),
                                text = it,
                                fontWeight = FontWeight.Normal,
                                color = PermitStatusColors.secondary,
                                style = MaterialTheme.typography.body1,
                                textAlign = TextAlign.Start
                            )
                        }

                        // This gap stays even when the texts on either side are null, so with both
                        // primaryText and secondaryText null it stacks with the next gap and
                        // doubles the space.
                        Spacer(modifier = Modifier.height(dimens.verticalPadding))

                        // The detail text is set in bold, unlike the normal-weight values around
                        // it.
                        secondaryText?.let {
                            Body2Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = 2 * dimens.verticalPadding,
                                        vertical = 0.dp
                                    ),
                                text = it,
                                fontWeight = FontWeight.Bold,
                                color = PermitStatusColors.secondary,
                                textAlign = TextAlign.Start
                            )
                        }

                        Spacer(modifier = Modifier.height(dimens.verticalPadding))

                        // This second fixed heading labels the tertiary value below with the
                        // unit-price string resource.
                        Body3Text(
                            modifier = Modifier
                                .padding(
                                    horizontal = 2 * dimens.verticalPadding,
                                    vertical = 0.dp
                                ),
                            text = stringResource(id = R.string.services_est_unit_price),
                            color = PermitStatusColors.primary,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start
                        )

                        // This value uses the same style, weight and color as the primary value,
                        // so both values read alike.
                        tertiaryText?.let {
                            Body1Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = 2 * dimens.verticalPadding,
                                        vertical = 0.dp
                                    )
                                    .align(Alignment.CenterHorizontally),
                                text = it,
                                color = PermitStatusColors.secondary,
                                fontWeight = FontWeight.Normal,
                                style = MaterialTheme.typography.body1,
                                textAlign = TextAlign.Start
                            )
                        }

                        Spacer(modifier = Modifier.height(dimens.verticalPadding))

                        // The button is centered and square-cornered, and its zero-width border
                        // takes the container color, so it appears as a flat filled block.
                        OutlinedButton(
                            onClick = { onDismiss() },
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            shape = RoundedCornerShape(0.dp),
                            border = BorderStroke(0.dp, PermitStatusColors.buttonContainer),
                            colors = ButtonDefaults.outlinedButtonColors(
                                backgroundColor = PermitStatusColors.buttonContainer,
                                contentColor = PermitStatusColors.buttonContainer
                            )
                        ) {
                            // The label color is set here directly, so the text's appearance
                            // doesn't depend on the button's content color.
                            Body2Text(
                                modifier = Modifier
                                    .padding(dimens.verticalPadding),
                                text = stringResource(id = R.string.close),
                                color = PermitStatusColors.buttonContent,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center
                            )
                        }
                        // The bottom gap keeps the button off the dialog's lower edge.
                        Spacer(modifier = Modifier.height(dimens.verticalPadding))
                    }

                }
            }
        },
    )
}
