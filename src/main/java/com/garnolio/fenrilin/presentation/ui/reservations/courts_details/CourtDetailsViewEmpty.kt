/*
 * Shows the no-data message centred on a full-size screen, which CourtDetailsView uses when courts
 * load successfully but none come back.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.courts_details

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.marsaBaghush.R

@Composable
fun CourtDetailsViewEmpty() {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (text) = createRefs()

        EmptyListText(modifier = Modifier.constrainAs(text) {
            // Linking both horizontal and both vertical edges to the parent centres the text on
            // each axis.
            start.linkTo(parent.start)
            end.linkTo(parent.end)

            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        },
            text = stringResource(id = R.string.no_data_available)
        )
    }
}
