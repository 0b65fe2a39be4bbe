/*
 * Draws the same centred, rounded button as DeliveryDetailsButton, with identical colours, border,
 * padding and click handling. Only the integer keys passed to composer.f and LambdaWrappers.wrap
 * differ. The label comes from text.value inside the nested content lambda, and onClick is reached
 * through the remembered wrapper lambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.n_2
import androidx.compose.material3.ButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.i_2
import buttons.ButtonColorDefaults
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import composition.LambdaWrappers
import windowsize.WindowInfo
import androidx.compose.foundation.layout.ColumnScopeInstance
import ui.theme.PermitStatusColors
import scopes.RowContentScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import strokes.BorderStrokes

/**
 * text is a MutableState owned by the caller; whatever it holds when the content lambda runs
 * becomes the label.
 */
class ExpandedDeliveryButton (val config: WindowInfo,
                              val onClick:() -> Unit,
                              val text:MutableState<String>):
    (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Bypass happens only when changed and 11 equals 2 and composer.v() is true, e.g. changed
        // = 10 gives 10 and 11 = 10, so the button is built.
        if ((changed and 11) != 2 || !composer.v()) {
            val modifier = with(ColumnScopeInstance) { n_2.f(Modifier.a_2.b).align(Alignment.CenterHorizontally) }
            val border = BorderStrokes.of(config.windowDimensions.large * 0, PermitStatusColors.buttonOutline)
            val shape = RoundedCornerShape(config.windowDimensions.large * 2)
            val colors = ButtonColorDefaults.colors(
                PermitStatusColors.buttonFill, PermitStatusColors.buttonFill, 0L, 0L, composer, 12
            )
            // the click wrapper is remembered and only rebuilt when onClick changes
            composer.f(-1362977279)
            val onClickChanged = composer.m(onClick)
            var clickAction = composer.g()
            // Either condition rebuilds: onClickChanged is true, or the value from composer.g() is
            // the very object Composer.a_3.a.
            if (onClickChanged || clickAction === Composer.a_3.a) {
                clickAction = { onClick() }
                composer.G(clickAction)
            }
            @Suppress("UNCHECKED_CAST")
            val click = clickAction as () -> Unit
            composer.K()
            ButtonKt.b(
                click, modifier, false, shape, colors, null, border, null, null,
                LambdaWrappers.wrap(composer, 1695447240) { _: RowContentScope, contentComposer: Composer, contentChanged: Int ->
                    if ((contentChanged and 81) != 16 || !contentComposer.v()) {
                        val padding = config.windowDimensions.large
                        Body3Text(
                            n_2.f(PaddingKt.h(Modifier.a_2.b, 0.0F, padding, 0.0F, padding, 5)),
                            text.value, 0, 0, 0, PermitStatusColors.buttonLabel, null, null, i_2.s,
                            5, contentComposer, 100859904, 220
                        )
                    } else {
                        contentComposer.z()
                    }
                },
                composer, 805306368, 420
            )
        } else {
            composer.z()
        }
    }

}
