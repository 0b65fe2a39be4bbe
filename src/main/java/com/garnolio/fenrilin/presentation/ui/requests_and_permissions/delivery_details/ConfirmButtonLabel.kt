/*
 * Renders the confirm button's label from the text state, with spacing taken from window metrics.
 * Unlike the other labels, it needs a non-null state: a null text reaches !! and throws a
 * NullPointerException during composition.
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

internal class ConfirmButtonLabel(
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
            val spacing = metrics.windowDimensions.verticalSpacing
            val modifier = n_2.f(PaddingKt.h(Modifier, 0.0f, spacing, 0.0f, spacing, 5))
            // The string is read from the state on every composition that is not skipped, so the
            // label shows whatever text.value holds at that moment.
            Body3Text(
                modifier, text?.value!!, 0, 0, 0, PermitStatusColors.textColor, null, null, i_2.s, 5, composer,
                100859904, 220
            )
        }
    }
}
