/*
 * Renders the secondary button's label from an optional string state, and emits nothing when the
 * state holder or its value is null. Because the value is read inside composition, updating the
 * string recomposes the label with the new text.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.n_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.i_2
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import windowsize.WindowInfo
import scope.ButtonContentScope
import androidx.compose.runtime.MutableState
import ui.theme.PermitStatusColors

internal class SecondaryLabel(
    private val text: MutableState<String>?,
    private val metrics: WindowInfo
) : Function3<ButtonContentScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ButtonContentScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Spacing is looked up only when there is text to show, so a null state or value skips
            // the metrics read and the text call together.
            text?.value?.also {
                val spacing = metrics.windowDimensions.verticalSpacing
                Body3Text(
                    n_2.f(PaddingKt.h(Modifier, 0.0f, spacing, 0.0f, spacing, 5)), it, 0, 0, 0,
                    PermitStatusColors.textColor, null, null, i_2.s, 5, composer, 100859904, 220
                )
            }
        }
    }
}
