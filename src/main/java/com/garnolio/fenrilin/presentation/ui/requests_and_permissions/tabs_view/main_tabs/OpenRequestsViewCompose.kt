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
 * Content for the open tab, run with an AnimatedVisibilityScope receiver as an animated content
 * slot. It renders the empty-list message unconditionally, whatever requests exist.
 */
val openRequestsLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
    ) {
        // Vertical centring takes effect only if a parent gives the Column extra height. The width
        // is always full, so horizontal alignment applies.
        EmptyListText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.services_no_open_requests)
        )
    }
}
