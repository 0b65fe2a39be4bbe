/*
 * Fills the whole screen and centres one empty-list message, taken from the no_data_available
 * string resource, both horizontally and vertically.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.marsaBaghush.R

@Composable
fun DiscoverEmptyView() {
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        val text = createRef()
        EmptyListText(
            modifier = Modifier.constrainAs(text) {
                // Linking both opposite pairs of edges to the parent centres the text on each axis
                // instead of pinning it to one side.
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }, text = stringResource(R.string.no_data_available)
        )
    }
}
