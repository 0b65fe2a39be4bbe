/*
 * Holds one composable row-content lambda that renders the localized delete label as body text.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R

/**
 * The bare Modifier adds no sizing, leaving layout to the enclosing row.
 */
val deleteMenuItemLambda: @Composable RowScope.() -> Unit = {
    Body3Text(
        modifier = Modifier,
        text = stringResource(id = R.string.delete)
    )
}
