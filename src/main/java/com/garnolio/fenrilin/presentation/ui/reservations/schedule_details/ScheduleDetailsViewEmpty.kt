/*
 * Fills the available space with a constraint layout and centers one no-data message inside it.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.schedule_details

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.marsaBaghush.R

@Composable
fun ScheduleDetailsViewEmpty() {
    ConstraintLayout(Modifier
        .fillMaxSize()) {
        val text = createRef()
        EmptyListText(text = stringResource(id = R.string.no_data_available),
            modifier = Modifier.constrainAs(text) {
                // Linking both vertical edges and both horizontal edges to the parent centers the
                // text on each axis.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            )
    }

}
