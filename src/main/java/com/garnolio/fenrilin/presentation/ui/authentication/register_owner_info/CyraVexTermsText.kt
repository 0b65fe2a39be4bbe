/*
 * Builds the registration terms sentence as one annotated string with tappable links and opens the
 * URL under a tap. A terms link is always added, with its address chosen by app flavor and
 * selected language. A policy link is added only when the loaded community details set termsFlag
 * to 1. ClickableText maps the tap offset back to these string annotations and hands the URL it
 * finds to uriHandler.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.garnolio.fenrilin.domain.authentication.CommunityDetails
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.utils.Language
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.WindowInfo
import network.Resource
import androidx.compose.ui.platform.UriHandler
@Composable
fun CyraVexTermsText(
    uiOwnerSignup: WindowInfo,
    selectedLanguage: MutableState<Language>,
    termsFlag: MutableState<Resource<CommunityDetails>?>,
    uriHandler: UriHandler
) {
    // The plain lead-in text ends with a space so the link text that follows doesn't run into it.
    val annotatedString = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colors.onSurface
            )
        ) {
            append(
                "${
                    stringResource(
                        id = R.string.register_owner_application_terms
                    )
                } "
            )
        }

        // The terms annotation opened here stays open until pop, so it covers the link text
        // appended next.
        pushStringAnnotation(
            tag = "terms",
            annotation = if (FlavorParams.APP_ID == ApplicationID.Brisavan.appID) {
                // For the Brisavan flavor the language code becomes a path segment: for example,
                // code "fr" gives a URL ending in /fr/terms-conditions/. A null code falls back to
                // the en path, and other flavors use one fixed page.
                if (selectedLanguage.value.code != null) {
                    "https://www.partner-site.example/" +
                            "${selectedLanguage.value.code}/terms-conditions/"
                } else {
                    "https://www.partner-site.example/en/terms-conditions/"
                }
            } else {
                "https://www.app-site.example/TC.html"
            }
        )
        withStyle(
            style = SpanStyle(
                color = PermitStatusColors.accentColor
            )
        ) {
            append(
                stringResource(
                    id = R.string.register_owner_application_terms_conditions
                )
            )
        }

        // A null resource, null data or null content makes this comparison false, so only the
        // terms link is shown.
        if (termsFlag.value?.data?.content?.termsFlag == 1) {
            withStyle(
                style = SpanStyle(
                    color = MaterialTheme.colors.onSurface
                )
            ) {
                append(
                    " ${
                        stringResource(
                            id = R.string.register_owner_application_and
                        )
                    } "
                )
            }
            // termsURL is forced non-null here, so content with termsFlag 1 and no termsURL throws
            // during composition.
            pushStringAnnotation(
                tag = "policy",
                annotation = termsFlag.value?.data?.content?.termsURL!!
            )
            withStyle(
                style = SpanStyle(
                    color = PermitStatusColors.accentColor
                )
            ) {
                append(
                    stringResource(
                        id = R.string.register_owner_application_policy
                    )
                )
            }
        }

        // pop closes only the most recently pushed annotation. Any earlier one left open is ended
        // at the end of the text when the builder finishes.
        pop()
    }
    // Padding is twice the window's vertical padding on every side. On a tap, both tags are
    // queried at the offset, and the policy lookup runs second, so where both annotations cover
    // the offset the policy URL is the one kept.
    ClickableText(
        text = annotatedString,
        modifier = Modifier.padding(uiOwnerSignup.windowDimensions.verticalPadding * 2).fillMaxWidth(),
        style = MaterialTheme.typography.subtitle2,
        onClick = { offset ->
            var urlString = ""
            annotatedString.getStringAnnotations(
                tag = "terms",
                start = offset,
                end = offset
            )
                .firstOrNull()
                ?.let { annotation ->
                    urlString = annotation.item
                }
            annotatedString.getStringAnnotations(
                tag = "policy",
                start = offset,
                end = offset
            )
                .firstOrNull()
                ?.let { policy ->
                    urlString = policy.item
                }
            if (urlString.isNotEmpty()) {
                // An empty string means the tap hit no annotated span, so nothing is opened.
                uriHandler.openUri(urlString)
            }
        }
    )
}
