/*
 * Draws the latest launch screen: a scrolling block with a cropped header image and optional
 * title, subtitle and description, with a full-width register-interest button kept below it.
 * LatestLaunchesView takes a nullable LatestLaunches and reads each field through safe calls. A
 * null value therefore gives a null image model and no text, while the image box and the button
 * still show. The button only forwards its click to the caller's callback. LatestLaunchesContent
 * draws a smaller outlined register button with its own text color.
 */
package com.garnolio.fenrilin.presentation.ui.public_area_brisavan.latest_launches

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import coil.compose.rememberAsyncImagePainter
import com.garnolio.fenrilin.domain.public_area.brisavan.LatestLaunches

/**
 * Holds no fields; its composables are reached through an instance.
 */
class LatestLaunchesView {

    /**
     * Uses the default OutlinedButton border and colors. Only the label is styled, with 8dp
     * padding on each side, PermitStatusColors.outlinedButtonText and button typography.
     */
    @Composable
    fun LatestLaunchesContent(latestLaunches: LatestLaunches,
                                   onRegisterClick: () -> Unit) {

        OutlinedButton(
            onClick = onRegisterClick,
        ) {
            Text(
                text = stringResource(id = R.string.public_area_brisavan_latest_launches_register_interest),
                modifier = Modifier.padding(8.dp),
                color = PermitStatusColors.outlinedButtonText,
                style = MaterialTheme.typography.button,
            )
        }
    }


    /**
     * The lint suppression is needed because the function has the same name as its class.
     */
    @SuppressLint("NotConstructor")
    @Composable
    fun LatestLaunchesView(
        launches: LatestLaunches?,
        onRegisterInterestClick: () -> Unit,
    ) {

        // Weighted children are measured after unweighted ones. The inner column therefore takes
        // whatever height is left after the button and the bottom spacer, which keeps the button
        // at the bottom while the content above scrolls.
        Column(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.weight(1f)) {
                LazyColumn(modifier = Modifier) {
                    // All content sits in one lazy item, so it is composed and scrolled as a
                    // single block.
                    item {
                        // If launches or images is null, the model is null, but the 200dp image
                        // box below is still laid out.
                        val painter = rememberAsyncImagePainter(
                            model = launches?.images?.resized_300Url
                        )
                        // Crop scales the image until it fills the full width and the 200dp
                        // height, and cuts off whatever overflows.
                        Image(
                            painter = painter,
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(200.dp),
                            contentScale = ContentScale.Crop,
                        )

                        // padding(8.dp) on an empty Spacer pads all four sides, so it takes 16dp
                        // of height (8 top plus 8 bottom).
                        Spacer(modifier = Modifier.padding(8.dp))
                        // Each text is composed only when its field is non-null, so a missing
                        // title leaves no placeholder row. An empty string still produces a row.
                        launches?.titleText?.let { extension ->
                            Text(
                                text = extension,
                                modifier = Modifier.fillMaxWidth()
                                    .padding(start = 12.dp, end = 12.dp),
                                color = MaterialTheme.colors.onSurface,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Start,
                                style = MaterialTheme.typography.h6,
                            )
                        }
                        // The subtitle follows the title directly, with no spacer between them.
                        launches?.subtitleText?.let { extension ->
                            Text(
                                text = extension,
                                modifier = Modifier.fillMaxWidth()
                                    .padding(start = 12.dp, end = 12.dp),
                                color = MaterialTheme.colors.onSurface,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start,
                                style = MaterialTheme.typography.body1,
                            )
                        }
                        Spacer(modifier = Modifier.padding(8.dp))
                        // The description comes after another 16dp gap and uses the same body1
                        // style as the subtitle.
                        launches?.descriptionText?.let { extension ->
                            Text(
                                text = extension,
                                modifier = Modifier.fillMaxWidth()
                                    .padding(start = 12.dp, end = 12.dp),
                                color = MaterialTheme.colors.onSurface,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start,
                                style = MaterialTheme.typography.body1,
                            )
                        }
                        Spacer(modifier = Modifier.padding(8.dp))
                    }
                }
            }
            // The button lies outside the lazy list, so it stays visible while the list scrolls.
            // RoundedCornerShape(16) takes a percent of the shorter side, so a 40dp-high button
            // gets 6.4dp corners. The 0dp border draws no visible outline.
            OutlinedButton(
                onClick = { onRegisterInterestClick() },
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp)
                    .align(Alignment.CenterHorizontally),
                shape = RoundedCornerShape(16),
                border = BorderStroke(0.dp, MaterialTheme.colors.primary),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = PermitStatusColors.buttonBackground,
                    contentColor = PermitStatusColors.buttonContent,
                ),
            ) {
                Text(
                    text = stringResource(id = R.string.public_area_brisavan_latest_launches_register_interest),
                    fontWeight = FontWeight.SemiBold,
                )
            }

            // Leaves 16dp below the button, and this height is subtracted before the weighted
            // column gets its share.
            Spacer(modifier = Modifier.padding(8.dp))
        }
    }
}
