package com.garnolio.fenrilin.presentation.dialog.rate_dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garnolio.fenrilin.presentation.components.text.Body3Text

/**
 * The five-star row of ComposeRateView with an optional label giving the rate as a number.
 * Read-only unless enable is true; onClickAction gets the star index (1..5) a touch picks.
 */
@Composable
fun RateView(
    modifier: Modifier = Modifier,
    rate: Int = 0,
    enable: Boolean = false,
    arrangement: Arrangement.Horizontal = Arrangement.Start,
    showLabel: Boolean = true,
    onClickAction: (Int) -> Unit
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The label is the raw rate, e.g. rate 4 shows "4" before the stars.
        if (showLabel) Body3Text(text = rate.toString())
        // This row keeps no rating of its own; a picked star only shows once the caller passes it
        // back as rate.
        ComposeRateView(
            rating = rate,
            enabled = enable,
            horizontalArrangement = arrangement,
            onPositiveActionClick = onClickAction
        )
    }
}
