/*
 * Shows a placeholder message centred in all the available space when there is no data to list.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.marsaBaghush.R

@Composable
fun ObveFenEmptyView() {
    val modifier = Modifier.fillMaxSize()

    ConstraintLayout(
        modifier = modifier
    ) {
        val emptyText = createRef()
        EmptyListText(
            modifier = Modifier.constrainAs(emptyText) {
                // Linking the one reference to all four parent edges centres the text both
                // horizontally and vertically.
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            text = stringResource(id = R.string.no_data_available)
        )
    }
}
