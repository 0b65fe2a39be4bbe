/*
 * Places the delivery details content on a surface-coloured Surface padded by the Scaffold's inner
 * padding, so it is not drawn under the scaffold's bars. The fragment, both picker flags and the
 * view are passed through unchanged.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

@Composable
fun ScaffoldBodyContent(paddingValues: PaddingValues, f: DeliveryDetailsFragment, showGallery: MutableState<Boolean>, showCamera: MutableState<Boolean>, composeView: ComposeView) {
    Surface(
        modifier = Modifier.padding(paddingValues),
        color = MaterialTheme.colors.surface,
        content = {
            DeliveryDetailsFragmentContent(f, showGallery, showCamera, composeView)
        }
    )
}
