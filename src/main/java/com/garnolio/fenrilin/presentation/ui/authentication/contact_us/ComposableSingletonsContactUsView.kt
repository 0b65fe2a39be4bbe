package com.garnolio.fenrilin.presentation.ui.authentication.contact_us

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.garnolio.marsaBaghush.R

/**
 * Three top-level RowScope composables, each drawing one localized Text with 8dp padding,
 * onSurface colour and button typography. They differ only in the string resource. Being top-level
 * values, each is one shared lambda instance, and callers must invoke them inside a RowScope.
 */
internal val addCommunityLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.contact_us_add_community),
        modifier = Modifier.padding(8.dp),
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.button,
    )
}

/**
 * Same styling as addCommunityLambda, labelled with the technical-support string.
 */
internal val technicalSupportLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.contact_us_technical_support),
        modifier = Modifier.padding(8.dp),
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.button,
    )
}

/**
 * Same styling again, labelled with the provide-service string.
 */
internal val provideServiceLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.contact_us_provide_service),
        modifier = Modifier.padding(8.dp),
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.button,
    )
}
