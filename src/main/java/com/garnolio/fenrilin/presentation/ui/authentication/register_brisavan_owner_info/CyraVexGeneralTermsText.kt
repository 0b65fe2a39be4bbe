/*
 * This composable shows the general terms notice: intro text, then a link-coloured span annotated
 * with the "terms" tag. The span's URL is chosen by build flavor and, for the Brisavan build, by
 * language. ClickableText draws the notice, and its click handler receives the same annotated
 * string so it can find the URL from the tapped offset.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.utils.Language
import com.garnolio.marsaBaghush.R
import androidx.compose.ui.platform.UriHandler
import ui.theme.PermitStatusColors
import windowsize.WindowInfo

internal class CyraVexGeneralTermsText(
    private val windowInfo: WindowInfo,
    private val language: MutableState<Language>,
    private val uriHandler: UriHandler
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A new builder is made in every composition, so a language change rebuilds the link.
        val builder = AnnotatedString.Builder()
        builder.withStyle(SpanStyle(color = MaterialTheme.colors.onSurface)) {
            append(stringResource(id = R.string.register_owner_application_terms) + " ")
        }
        // The code is read from the language state, so changing the language recomposes this text.
        // For the Brisavan build, a non-null code becomes a path segment of the per-language terms
        // page; for example, "de" gives the "de" page.
        val language = language.value.code
        // The terms link depends on the build flavor: the Brisavan app uses a per-language page,
        // every other app one fixed page.
        val termsURL = if (FlavorParams.APP_ID == ApplicationID.Brisavan.appID) {
            // A null language code falls back to the English terms page.
            language?.let { "https://www.developer-portal.example/${it}/terms-conditions/" } ?: "https://www.developer-portal.example/en/terms-conditions/"
        } else "https://www.community-app.example/TC.html"

        // Only the text appended between this push and the pop below carries the "terms" URL, so
        // only the link part is clickable.
        builder.pushStringAnnotation(tag = "terms", annotation = termsURL)
        builder.withStyle(SpanStyle(color = PermitStatusColors.linkColor)) {
            append(stringResource(id = R.string.register_owner_application_terms_conditions))
        }
        builder.pop()
        // This instance is the one drawn and the one searched on click, so span offsets line up.
        val annotatedString = builder.toAnnotatedString()

        // The click handler looks annotations up in this same string, so it must receive the exact
        // instance that is displayed.
        ClickableText(
            modifier = Modifier.padding(windowInfo.windowDimensions.verticalSpacing * 2).fillMaxWidth(),
            text = annotatedString,
            style = MaterialTheme.typography.subtitle2,
            onClick = LinkClickHandler(
                annotatedText = annotatedString,
                uriHandler = uriHandler
            )
        )
    }
}
