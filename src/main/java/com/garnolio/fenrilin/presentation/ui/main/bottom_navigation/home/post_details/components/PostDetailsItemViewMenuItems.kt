/*
 * Defines three row-scoped composable lambdas, each rendering one localized post-menu label with
 * Body3Text, so a caller can pass whichever fits into a row slot. They hold no state and need no
 * call order.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R

val deletePostMenuItemLambda: @Composable RowScope.() -> Unit = {
    Body3Text(
        modifier = Modifier,
        text = stringResource(id = R.string.social_delete_post)
    )
}

/**
 * Only this label sets textColor, showing the reported-post label in red; the other two keep
 * Body3Text's default color.
 */
val reportedPostMenuItemLambda: @Composable RowScope.() -> Unit = {
    Body3Text(
        modifier = Modifier,
        text = stringResource(id = R.string.social_reported_post),
        textColor = Color.Red
    )
}

val reportPostMenuItemLambda: @Composable RowScope.() -> Unit = {
    Body3Text(
        modifier = Modifier,
        text = stringResource(id = R.string.social_report_post)
    )
}
