/*
 * Shows a confirmation dialog after ads are submitted: a column with an optional banner, a check
 * icon, an optional bold title, the info text and one full-width action button. All spacing scales
 * from the window's vertical padding, read once from rememberWindowInfo. The dialog cannot be
 * closed by back press or an outside tap. It stays on screen as long as the caller composes it,
 * and the user's choice reaches the caller through onActionClick.
 */
package com.garnolio.fenrilin.presentation.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.shape.RoundedCornerShape
import com.garnolio.fenrilin.domain.common.AdsItem
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo
import com.garnolio.marsaBaghush.R

/**
 * actionText defaults to the localized ok string, resolved during composition. Passing null keeps
 * the button but draws it without a label. list is read only to decide whether the banner appears.
 */
@Composable
fun SubmitAdsDialog(
    title: String? = null,
    infoText: String,
    actionText: String? = stringResource(id = R.string.ok),
    list:ArrayList<AdsItem>?=null,
    onDismiss: () -> Unit,
    onActionClick: () -> Unit,
) {
    val windowInfo = rememberWindowInfo()
    // Side margins are three times verticalPadding, so a verticalPadding of 8.dp gives the dialog
    // 24.dp on each side.
    val verticalPadding = windowInfo.windowDimensions.verticalPadding
    val modifier = Modifier
        .fillMaxWidth()
        .padding(0.dp)
        .wrapContentHeight()
        .padding(start = verticalPadding * 3, end = verticalPadding * 3)

    // The lambda is handed only to AlertDialog's dismiss request, which the properties below turn
    // off for back press and outside taps.
    val onDismissRequest = { onDismiss() }

    AlertDialog(
        modifier = modifier,
        onDismissRequest= onDismissRequest,
        buttons = {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
                modifier = Modifier) {

                // Banner is shown only when the first ad has a resized image
                if (list != null && list.isNotEmpty() && list[0].imagesObjects!=null&&list[0].imagesObjects!!.resized_300Url!=null) {
                    // The banner draws a bundled drawable, cropped to a full-width strip 200.dp
                    // high. The ad's image fields only gate whether it is shown.
                    Image(
                        painter = painterResource(R.drawable.elephant),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp)
                            .padding(0.dp)
                            .align(Alignment.CenterHorizontally),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )
                }
                // Modifier.padding on a Spacer pads every side, so the gap is twice
                // verticalPadding: 8.dp yields a 16.dp gap.
                Spacer(modifier = Modifier.padding(verticalPadding))
                Image(
                    painter = painterResource(R.drawable.ic_check_circle),
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .padding(4.dp)
                        .align(Alignment.CenterHorizontally),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop

                )



                // The title block is shown only for a non-null, non-empty title and fades in from
                // 40% opacity. A missing title therefore leaves no empty row.
                AnimatedVisibility(
                    visible = !title.isNullOrEmpty(),
                    enter = fadeIn(initialAlpha = 0.4f),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .align(Alignment.CenterHorizontally)
                ) {
                    Body2Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp)
                            .align(Alignment.CenterHorizontally),
                        text = "$title",
                        color = PermitStatusColors.primaryText,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
                // The info text is always shown, inset by 1.5 times verticalPadding on the sides
                // and top. With 8.dp that is 12.dp.
                Body2Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = verticalPadding * 1.5f, end = verticalPadding * 1.5f, top = verticalPadding * 1.5f),
                    text = "$infoText",
                    color = PermitStatusColors.primaryText,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.padding(verticalPadding))

                // The content color equals the background color, so the label sets buttonText
                // itself. The zero-width border and square corners make the button a flat bar
                // across the dialog's width.
                OutlinedButton(
                    onClick = { onActionClick() },
                    modifier= Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    shape = RoundedCornerShape(0.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = PermitStatusColors.buttonColor,
                        contentColor = PermitStatusColors.buttonColor
                    ),
                    border = BorderStroke(0.dp, PermitStatusColors.buttonColor)
                ) {

                    // The let only decides whether a label is composed; the button and its click
                    // handler remain either way.
                    actionText?.let {
                        Body2Text(
                            modifier = Modifier.padding(verticalPadding),
                            text = actionText,
                            color = PermitStatusColors.buttonText,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    }

                }


                // This bottom gap matches the one above the check icon, so the button does not sit
                // against the dialog's rounded edge.
                Spacer(modifier = Modifier.padding(verticalPadding))
            }
        },
        shape = RoundedCornerShape(16.dp),
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        )
    )
}
