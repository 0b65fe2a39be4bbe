/*
 * Builds an icon stacked above a label in a full-width column, packaged as a reusable composable
 * lambda. It keeps all inputs as constructor fields, so an instance can be passed wherever a
 * @Composable () -> Unit slot is expected. Its spacing scales from the given WindowInfo instead of
 * one remembered during composition.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import windowsize.WindowInfo
import com.garnolio.marsaBaghush.R

/**
 * Because it implements the function type, callers can invoke an instance directly as composable
 * content.
 */
class ShortcutItemContent(
    private val dimens: WindowInfo,
    @DrawableRes private val iconRes: Int,
    private val label: String,
    private val maxLines:Int,
    private val color: Color,
    ) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {

        Column(
            modifier=Modifier
                .fillMaxWidth()
                .padding(
                    start = dimens.windowDimensions.verticalPadding,
                    end = dimens.windowDimensions.verticalPadding,
                )
        ) {
            // The vertical gaps grow from top to bottom: half, two-thirds, then the full
            // verticalPadding. For example, 12.dp gives 6.dp, 8.dp and 12.dp.
            Spacer(modifier = Modifier.height(dimens.windowDimensions.verticalPadding / 2))

            Image(
                painter = painterResource(id = iconRes),
                contentDescription = stringResource(R.string.content_description),
                modifier = Modifier
                    .size(28.dp)
            )

            Spacer(modifier = Modifier.height(dimens.windowDimensions.verticalPadding / 1.5f))

            Body3Text(
                modifier = Modifier,
                text = label,
                color = color,
                maxLines=maxLines)

            Spacer(modifier = Modifier.height(dimens.windowDimensions.verticalPadding))
        }
    }
}
