/*
 * Shows a full-screen placeholder: one message from the no_data_available string resource, centred
 * in a ConstraintLayout that fills all the available space.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.reservation_home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.marsaBaghush.R

@Composable
fun ReservationEmptyView(){
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        val (text) = createRefs()
        EmptyListText(
            modifier = Modifier.constrainAs(
                text
            ) {
                // Linking both vertical edges and both horizontal edges to the parent centres the
                // text on each axis; dropping a pair leaves it pinned to one side.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            text= stringResource(
                R.string.no_data_available))

    }
}
