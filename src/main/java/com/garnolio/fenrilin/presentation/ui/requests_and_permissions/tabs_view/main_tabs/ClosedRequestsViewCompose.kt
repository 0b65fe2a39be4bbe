package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.main_tabs

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.marsaBaghush.R

/**
 * Content for the closed tab, typed with an AnimatedVisibilityScope receiver so it can be passed
 * as an animated content slot. It always shows only the empty-list text and reads no request data.
 */
val closedRequestsLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
    ) {
        // Modifier.align here comes from ColumnScope, so this text is centred only while it stays
        // a direct child of the Column.
        EmptyListText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.services_no_open_requests)
        )
    }
}
