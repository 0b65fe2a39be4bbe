/*
 * Passes one built face, on a 640 by 480 image, to FaceDetectionSuccessListener and reads the true
 * or false result that the analyzer callback receives. Only a centred face looking straight ahead
 * should count.
 */
package com.garnolio.fenrilin.presentation.components.face_detection

import android.graphics.Rect
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FaceDetectionSuccessListenerTest {

    /**
     * result stays null until the callback runs; the !! fails the test if the listener never
     * reports.
     */
    private fun qualifies(box: Rect, angleY: Float = 0f): Boolean {
        var result: Boolean? = null
        val analyzer = FaceDetectionAnalyzer { result = it }
        FaceDetectionSuccessListener(analyzer, InputImage(null, 640, 480, 0)).invoke(listOf(Face(box, 0f, angleY, 0f)))
        return result!!
    }

    @Test
    fun faceCountsOnlyWhenCentredAndFacingForward() {
        // This box is centred at (320, 240), the centre of the image.
        assertTrue(qualifies(Rect(220, 140, 420, 340)))
        // Centre x 75 lies left of the region (96..544).
        assertFalse(qualifies(Rect(0, 140, 150, 340)))
        // The same centred box turned 12 degrees about the Y axis is refused.
        assertFalse(qualifies(Rect(220, 140, 420, 340), angleY = 12f))
    }
}
