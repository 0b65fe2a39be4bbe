/*
 * Shows a full-screen placeholder: one EmptyListText with the no_data_available string, centred in
 * a ConstraintLayout that fills all the space it is given.
 */
package com.garnolio.fenrilin.presentation.ui.truck_permits.truck_permits_home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.marsaBaghush.R

@Composable
fun NordaVanEmptyView() {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        val (noDateText) = createRefs()

        EmptyListText(
            modifier = Modifier
                .constrainAs(noDateText) {
                    // Linking both horizontal and both vertical edges to the parent centres the
                    // text on each axis; dropping a pair would pin it to one side.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            text = stringResource(id = R.string.no_data_available)
        )
    }

}
