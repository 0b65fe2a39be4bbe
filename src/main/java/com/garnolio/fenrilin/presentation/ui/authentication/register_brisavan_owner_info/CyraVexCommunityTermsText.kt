/*
 * This composable builds a short notice: intro text in the surface colour, then a link-coloured
 * span that carries the community's terms URL as a "terms" annotation. ClickableText draws it and
 * hands each tap to CyraVexCommunityTermsClick, which finds the URL by reading the annotation back
 * out of the same string. It reads the community state, so its text follows that state on
 * recomposition.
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
import com.garnolio.fenrilin.domain.authentication.CommunityDetails
import com.garnolio.marsaBaghush.R
import androidx.compose.ui.platform.UriHandler
import network.Resource
import ui.theme.PermitStatusColors
import windowsize.WindowInfo

internal class CyraVexCommunityTermsText(
    private val windowInfo: WindowInfo,
    private val community: MutableState<Resource<CommunityDetails>?>,
    private val uriHandler: UriHandler
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A new builder is made on every composition, so the string always reflects the current
        // resources and community data.
        val builder = AnnotatedString.Builder()
        builder.withStyle(SpanStyle(color = MaterialTheme.colors.onSurface)) {
            append(stringResource(id = R.string.register_owner_community_terms) + " ")
        }
        // This assumes the community details have loaded and include a terms URL when this text is
        // composed.
        val termsURL = community.value?.data?.content?.termsURL!!
        // The tag is "terms", which the click handler looks for at offsets below 74.
        builder.pushStringAnnotation(tag = "terms", annotation = termsURL)
        builder.withStyle(SpanStyle(color = PermitStatusColors.linkColor)) {
            append(stringResource(id = R.string.register_owner_application_policy))
        }
        // Popping closes the annotation, so text appended after it would carry no URL.
        builder.pop()
        val annotatedString = builder.toAnnotatedString()

        // The padding is twice the window's vertical spacing on every side. The same
        // annotatedString instance goes to both the text and the click handler, so the offsets
        // match.
        ClickableText(
            modifier = Modifier.padding(windowInfo.windowDimensions.verticalSpacing * 2).fillMaxWidth(),
            text = annotatedString,
            style = MaterialTheme.typography.subtitle2,
            onClick = CyraVexCommunityTermsClick(
                annotatedText = annotatedString,
                uriHandler = uriHandler
            )
        )
    }
}
