package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R

// Contents of the post options dropdown menu items.
val reportPostLambda: @Composable RowScope.() -> Unit = {
    Body3Text(
        modifier = Modifier,
        text = stringResource(id = R.string.social_report_post),
    )
}

/**
 * Shown in red to mark a post the user has already reported, as opposed to the report action
 * above.
 */
val reportedPostLambda: @Composable RowScope.() -> Unit = {
    Body3Text(
        modifier = Modifier,
        text = stringResource(id = R.string.social_reported_post),
        color = Color.Red,
    )
}

/**
 * Like the other items, this holds only the label; the click handling belongs to the dropdown item
 * that renders this content.
 */
val deletePostLambda: @Composable RowScope.() -> Unit = {
    Body3Text(
        modifier = Modifier,
        text = stringResource(id = R.string.social_delete_post),
    )
}
