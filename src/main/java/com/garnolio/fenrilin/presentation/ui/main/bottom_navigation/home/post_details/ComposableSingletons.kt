/*
 * Holds one prebuilt composable lambda that draws the localized add-comments string in the hint
 * color with the overline text style, padded 3.dp at start and top and nothing at end or bottom.
 * The lambda is built once with composableLambdaInstance and kept in a field, so every caller
 * reads the same instance instead of creating a new lambda on each composition.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors

object ComposableSingletons {
    // Not named PostDetailsViewKt: the Compose compiler generates ComposableSingletons$PostDetailsViewKt itself.
    object PostDetailsViewLambdas {
        @JvmField
        val addCommentsLambda: ComposableLambda = composableLambdaInstance(
            -185778925,
            /* tracked = */ false,
            @Composable {
                Text(
                    text = stringResource(id = R.string.post_details_add_comments),
                    modifier = Modifier
                        .padding(
                            start = 3.dp,
                            top = 3.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        ),
                    color = PermitStatusColors.hintText,
                    style = MaterialTheme.typography.overline
                )
            }
        )
    }

}
