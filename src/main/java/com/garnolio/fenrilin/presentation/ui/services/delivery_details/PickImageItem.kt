/*
 * Draws the placeholder_add drawable as a clickable image whose modifier is built from a quarter
 * of the screen width and clipped to rounded corners twice the large dimension. Unless changed and
 * 81 equals 16 and composer.v() is true, each invoke does three things. It rebuilds that modifier,
 * reuses or rebuilds the click wrapper, and passes the result to ImageKt.a.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.n_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import clipping.ClipModifiers
import com.garnolio.marsaBaghush.R
import windowsize.WindowInfo
import lazylist.ItemScope
import painting.PainterResources
import scaling.ContentScales
import androidx.compose.foundation.shape.RoundedCornerShape

class PickImageItem( private val config: WindowInfo,private val onClick:() -> Unit):
(ItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: ItemScope, composer: Composer, changed: Int) {
        if ((changed and 81) != 16 || !composer.v()) {
            val modifier = ClipModifiers.clip(
                n_2.o(Modifier.a_2.b, config.screenWidth / 4),
                RoundedCornerShape(config.windowDimensions.large * 2)
            )
            // the click wrapper is remembered and only rebuilt when onClick changes
            composer.f(-1362971987)
            val onClickChanged = composer.m(onClick)
            var clickAction = composer.g()
            if (onClickChanged || clickAction === Composer.a_3.a) {
                clickAction = { onClick() }
                composer.G(clickAction)
            }
            @Suppress("UNCHECKED_CAST")
            val click = clickAction as () -> Unit
            composer.K()
            // clickableModifier is built from the clipped modifier and the remembered click, and
            // is the one ImageKt.a receives.
            val clickableModifier = ClickableKt.c(modifier, false, null, click, 7)
            ImageKt.a(PainterResources.load(R.drawable.placeholder_add, composer, 6), "picked image", clickableModifier,
                null, ContentScales.Presets.imageScale, 0.0F, null, composer,
                24632, 104)
        } else {
            composer.z()
        }
    }

}
