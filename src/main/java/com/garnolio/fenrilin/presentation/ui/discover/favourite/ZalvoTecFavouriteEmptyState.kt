/*
 * Shows a full-screen placeholder for an empty favourites list: one line of text from the
 * discover_no_favorites resource, centred both vertically and horizontally.
 */
package com.garnolio.fenrilin.presentation.ui.discover.favourite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.marsaBaghush.R

@Composable
fun ZalvoTecFavouriteEmptyState() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center
    ) {
        // The Column only sets vertical centring, so align on this child is what centres the text
        // horizontally.
        EmptyListText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.discover_no_favorites)
        )
    }
}
