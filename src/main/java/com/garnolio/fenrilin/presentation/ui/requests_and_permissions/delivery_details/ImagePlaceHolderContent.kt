/*
 * Composes ImagePlaceHolder with the captured image, placeholder and callback. It ignores the
 * flags the composer passes and instead forwards the captured changed value, with its lowest bit
 * set, through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.runtime.updateChangedFlags
import android.graphics.Bitmap
import androidx.compose.runtime.Composer

internal class ImagePlaceHolderContent(
    private val image: Bitmap?,
    private val placeholderRes: Int,
    private val onSelect: (Int) -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        ImagePlaceHolder(image, placeholderRes, onSelect, composer, updateChangedFlags(changed or 1))
    }
}
