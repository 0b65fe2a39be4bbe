/*
 * Draws one full-width row with a two-line text block on the left and an illustration on the
 * right, kept in a value as a composable lambda that the caller can invoke. The Row splits its
 * width by weight: 0.8 for the text column and 0.2 for the image. On a 360dp-wide row, that gives
 * 288dp to the text and 72dp to the image. Both texts come from string resources and are tinted
 * with the theme's onSurface colour.
 */
package com.garnolio.fenrilin.presentation.ui.public_area_brisavan.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.marsaBaghush.R

internal val ixraNexHomeLambda =
    @Composable {
        // The weighted children fill the row in proportion, and the vertical centring lines the
        // image up with the middle of the two text lines.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(0.8f, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title uses the bold body1 style, set apart from the normal-weight body2 text
                // below it, and both share the same 14dp start inset.
                Text(
                    text = stringResource(R.string.public_area_brisavan_newsletters_interested_title),
                    modifier = Modifier.fillMaxWidth().padding(start = 14.dp, end = 0.dp, bottom = 0.dp),
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.body1,
                )
                Text(
                    text = stringResource(R.string.public_area_brisavan_newsletters_interested_text),
                    modifier = Modifier.fillMaxWidth().padding(start = 14.dp, end = 0.dp, bottom = 0.dp),
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.body2,
                )
            }
            // Padding is applied before the weight, so the 12dp end gap falls inside the image's
            // 0.2 share. In the 72dp example, the drawable gets about 60dp of width.
            Image(
                modifier =
                    Modifier
                        .padding(end = 12.dp)
                        .weight(0.2f, fill = true),
                painter = painterResource(id = R.drawable.ic_public_area),
                contentDescription = "",
            )
        }
    }
