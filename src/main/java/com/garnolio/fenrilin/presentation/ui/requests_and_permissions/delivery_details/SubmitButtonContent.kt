/*
 * Builds the content of a submit button styled like the confirm button: a border, rounded corners
 * tied to vertical spacing, and one colour used twice for the outlined colours, but without
 * horizontal centring. The click is wrapped in SubmitOnClick and stored in the composer's
 * remembered slot, and SubmitButtonLabel draws the text.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.n_2
import androidx.compose.material.ButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import border.BorderFactory
import button.ButtonStyles
import androidx.compose.runtime.internal.composableLambda
import windowsize.WindowInfo
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import ui.theme.PermitStatusColors

internal class SubmitButtonContent(
    private val text: MutableState<String>,
    private val metrics: WindowInfo,
    private val onClick: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip this group
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = PaddingKt.f(n_2.f(Modifier), 0.0f, 0.0f, 3)
            val border = BorderFactory.create(0, PermitStatusColors.borderColor)
            // The corner size is twice the vertical spacing, so a spacing of 6 gives corners of
            // 12.
            val shape = RoundedCornerShape(metrics.windowDimensions.verticalSpacing * 2)
            val color = PermitStatusColors.buttonColor
            val colors = ButtonStyles.outlinedColors(color, color, composer, 4)
            // The group start and end must stay paired around the remembered lookup. The wrapper
            // is rebuilt only when onClick has changed since the last composition or no value has
            // been stored yet.
            composer.startReplaceableGroup(-439614054)
            val clickChanged = composer.changed(onClick)
            var clickAction = composer.rememberedValue()
            if (clickChanged || clickAction == Composer.Empty) {
                clickAction = SubmitOnClick(onClick)
                composer.updateRememberedValue(clickAction)
            }
            @Suppress("UNCHECKED_CAST")
            val rememberedClick = clickAction as () -> Unit
            composer.endReplaceableGroup()
            ButtonKt.b(
                rememberedClick, modifier, false, shape, border, colors, null,
                composableLambda(composer, -1695800589, true, SubmitButtonLabel(text, metrics)), composer,
                806879280, 284
            )
        }
    }
}
