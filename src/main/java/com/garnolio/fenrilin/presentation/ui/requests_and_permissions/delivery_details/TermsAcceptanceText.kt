/*
 * Renders one clickable sentence: a prefix string in a theme colour followed by a link-coloured
 * phrase, which carries a "terms" string annotation holding item.terms when that is non-null. Any
 * click on the text sets termsAccepted to true.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors

internal class TermsAcceptanceText(
    val termsAccepted: MutableState<Boolean>?,
    val item: ServicesItem,
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val annotatedLinkString = AnnotatedString.Builder()
            .apply {
                withStyle(
                    SpanStyle(
                        color = MaterialTheme
                            .colors
                            .f()
                    )
                ){
                    // The trailing space separates the prefix from the phrase and stays outside
                    // both the annotation and the link colour.
                    append(
                        stringResource(
                            R.string.request_delivery_details_terms ) + " ")
                }
                // Reading terms once into a local keeps the push and the later pop on the same
                // null check, so the annotation stack stays balanced.
                val terms = item.terms
                if (terms != null) {
                   // The annotation spans exactly the phrase appended next: with a 10-character
                   // prefix plus its space, it starts at offset 11 and ends where the phrase ends.
                   pushStringAnnotation(
                        tag = "terms",
                        annotation = terms,
                    )
                }
                withStyle(
                    SpanStyle(
                        color = PermitStatusColors.link
                    )
                ) {
                    append(
                        stringResource(
                          R.string.request_delivery_details_terms_and_conditions)
                    )
                }
                // Closes the "terms" annotation, only pushed when terms are present
                if (terms != null) {
                    pop()
                }
            }
            .toAnnotatedString()

        // Clicks anywhere, the prefix included, accept the terms; nothing here sets the state back
        // to false, and with a null state a click changes nothing.
        ClickableText(
            text = annotatedLinkString,
            onClick = { offset ->
                // Looks up the "terms" annotation at the clicked offset; the result is not used
                annotatedLinkString
                    .getStringAnnotations(offset, offset)
                    .firstOrNull { annotation -> annotation.tag == "terms" }
                termsAccepted?.value = true
            },
            modifier = n_2
                .f(Modifier.padding(16.dp)),
            style = MaterialTheme.typography.h,
        )
    }

}
