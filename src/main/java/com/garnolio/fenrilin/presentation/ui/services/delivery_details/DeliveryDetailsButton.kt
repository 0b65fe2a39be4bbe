/*
 * Draws a horizontally centred button labelled with the current text state that runs onClick when
 * pressed, with corner radius and label padding taken from the window's large dimension. invoke
 * builds the button unless the changed mask and composer.v() allow a bypass. The button gets a
 * nested content lambda that draws the label and has its own bypass check.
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
 * All three properties are read during invoke rather than captured at construction; text.value is
 * read only inside the content lambda.
 */
class DeliveryDetailsButton (val config: WindowInfo,
                                             val onClick:() -> Unit,
                                             val text:MutableState<String>):
    (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // With changed = 6, 6 and 11 = 2, so the body is skipped when composer.v() is true; with
        // changed = 0 the result is 0 and the button is always built.
        if ((changed and 11) != 2 || !composer.v()) {
            val modifier = with(ColumnScopeInstance) { n_2.f(Modifier.a_2.b).align(Alignment.CenterHorizontally) }
            val border = BorderStrokes.of(config.windowDimensions.large * 0, PermitStatusColors.buttonOutline)
            // Corner radius is twice large, e.g. 8 gives 16.
            val shape = RoundedCornerShape(config.windowDimensions.large * 2)
            val colors = ButtonColorDefaults.colors(
                PermitStatusColors.buttonFill, PermitStatusColors.buttonFill, 0L, 0L, composer, 12
            )
            // the click wrapper is remembered and only rebuilt when onClick changes
            composer.f(-1362980396)
            val onClickChanged = composer.m(onClick)
            var clickAction = composer.g()
            if (onClickChanged || clickAction === Composer.a_3.a) {
                clickAction = { onClick() }
                composer.G(clickAction)
            }
            @Suppress("UNCHECKED_CAST")
            val click = clickAction as () -> Unit
            composer.K()
            ButtonKt.b(
                click, modifier, false, shape, colors, null, border, null, null,
                LambdaWrappers.wrap(composer, 1641487057) { _: RowContentScope, contentComposer: Composer, contentChanged: Int ->
                    if ((contentChanged and 81) != 16 || !contentComposer.v()) {
                        // This one value is passed as both non-zero padding arguments.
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
