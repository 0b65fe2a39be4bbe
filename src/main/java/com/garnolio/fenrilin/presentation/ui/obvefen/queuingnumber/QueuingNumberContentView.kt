/*
 * Wraps a Compose ticket layout in an Android View so that the ticket can be drawn on screen and
 * saved as an image. The five MutableState values go straight into QueuingNumberViewContent, so
 * changing any of them recomposes the ticket. captureAndSave passes this view and the activity's
 * window to ImageSharer.ImageTools, and it reports the outcome through onResult.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen.queuingnumber

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.fragment.app.FragmentActivity
import com.garnolio.marsaBaghush.R
import app.util.ImageSharer

@SuppressLint("ViewConstructor")
class QueuingNumberContentView(
    context: FragmentActivity,
    val queueNumber: MutableState<String>,
    val branchName: MutableState<String>,
    val serviceType: MutableState<String>,
    val date: MutableState<String>,
    val time: MutableState<String>,
) : AbstractComposeView(context) {
    /**
     * Holds the FragmentActivity passed in, typed as Activity. captureAndSave uses it for the
     * window, for the gallery save and for the result strings.
     */
    var context: Activity = context

    /**
     * onResult is called only from inside the bitmap callback. It gets true and the success string
     * once saveToGallery returns, or false and the failure string if saveToGallery throws any
     * Exception.
     */
    fun captureAndSave(onResult: (Boolean, String) -> Unit) {
        ImageSharer.ImageTools
            .captureView(
                this@QueuingNumberContentView,
                context.window,
                { bitmap: Bitmap ->
                    try {
                        ImageSharer.ImageTools.saveToGallery(
                            context,
                            bitmap
                        )
                        onResult(
                            true,
                            context.getString(R.string.picture_downloaded_successfully)
                        )
                    } catch (e: Exception) {
                        onResult(
                            false,
                            context.getString((R.string.download_failed))
                        )
                    }
                }
            )
    }

    @Composable
    override fun Content() {
        val density = LocalDensity.current.density
        // Keeps the screen density but fixes fontScale at 1. This way sp sizes, such as the 100.sp
        // queue number, ignore the user's font size setting, and the ticket keeps the same layout
        // on screen and in the saved image.
        CompositionLocalProvider(
            LocalDensity provides Density(density = density, fontScale = 1f),
        ) {
            QueuingNumberViewContent(
                queueNumberTextState = queueNumber,
                branchNameTextState = branchName,
                serviceTypeTextState = serviceType,
                dateTextState = date,
                timeTextState = time
            )
        }
    }
}
