/*
 * Builds the content of a horizontally centred confirm button whose corners, border and colours
 * come from window metrics and PermitStatusColors. The tap handler is wrapped in ConfirmOnClick
 * and kept in the composer's remembered slot, so recompositions reuse one instance until onClick
 * itself changes. ConfirmButtonLabel composes the label separately from the shared text state, so
 * editing the text never rebuilds the click wrapper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.n_2
import androidx.compose.material.ButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import border.BorderFactory
import button.ButtonStyles
import androidx.compose.runtime.internal.composableLambda
import windowsize.WindowInfo
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import ui.theme.PermitStatusColors

internal class ConfirmButtonContent(
    private val metrics: WindowInfo,
    private val onClick: () -> Unit,
    private val text: MutableState<String>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip this group
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = PaddingKt.f(n_2.f(Modifier), 0.0f, 0.0f, 3)
            // The alignment goes through ColumnScopeInstance, so it only centres the button when
            // its parent lays children out in a column.
            val alignedModifier = with(ColumnScopeInstance) { modifier.align(Alignment.CenterHorizontally) }
            val border = BorderFactory.create(0, PermitStatusColors.borderColor)
            // The corner size is twice the vertical spacing, so a spacing of 8 gives corners of
            // 16.
            val shape = RoundedCornerShape(metrics.windowDimensions.verticalSpacing * 2)
            val color = PermitStatusColors.buttonColor
            val colors = ButtonStyles.outlinedColors(color, color, composer, 4)
            composer.startReplaceableGroup(-439610128)
            val clickChanged = composer.changed(onClick)
            var clickAction = composer.rememberedValue()
            // A new wrapper is made only when onClick differs from the last composition or nothing
            // has been stored yet; otherwise the stored instance is reused.
            if (clickChanged || clickAction == Composer.Empty) {
                clickAction = ConfirmOnClick(onClick)
                composer.updateRememberedValue(clickAction)
            }
            @Suppress("UNCHECKED_CAST")
            val rememberedClick = clickAction as () -> Unit
            composer.endReplaceableGroup()
            ButtonKt.b(
                rememberedClick, alignedModifier, false, shape, border, colors, null,
                composableLambda(composer, -972642518, true, ConfirmButtonLabel(text, metrics)), composer,
                806879232, 284
            )
        }
    }
}
