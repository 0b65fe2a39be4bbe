/*
 * Holds one composable lambda that wraps ImagePreviewViewIconLambda.instance, created once when
 * the object initializes and reused rather than rebuilt on every call.
 */
package com.garnolio.fenrilin.presentation.common.fragments.image_preview

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsImagePreviewView {
    @JvmField
    val lambda: ComposableLambda =
        composableLambdaInstance(-543229602, false, ImagePreviewViewIconLambda.instance)
}
