/*
 * Checks one frame's detected faces against fixed rules and reports a single boolean to the
 * analyzer. A face qualifies when its bounding-box center falls in the middle region of the image
 * and all three head rotation angles are small. In a 640x480 frame, a face centered at (320, 240)
 * with a yaw of 12 degrees fails. The same face with every angle under 10 degrees passes.
 */
package com.garnolio.fenrilin.presentation.components.face_detection

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import kotlin.math.abs

/**
 * Invoked with the faces found in one frame; reports to the analyzer whether any face qualifies.
 */
internal class FaceDetectionSuccessListener(private val analyzer: FaceDetectionAnalyzer, private val image: InputImage) : (List<Face>) -> Unit {
    override fun invoke(faces: List<Face>) {
        // any stops at the first qualifying face, so later faces are not examined.
        val hasFaceInsideOval = faces.any { face ->
            val bounds = face.boundingBox

            val imageWidth = image.width
            val imageHeight = image.height

            // Region bounds are fractions of the image size, e.g. a 640x480 image gives x 96..544
            // and y 120..360.
            val ovalLeft = imageWidth * 0.15f
            val ovalRight = imageWidth * 0.85f
            val ovalTop = imageHeight * 0.25f
            val ovalBottom = imageHeight * 0.75f

            // Face center must be within oval region
            val faceCenterX = bounds.centerX().toFloat()
            val faceCenterY = bounds.centerY().toFloat()

            // Only the center is tested, so a face may extend past the region and still count.
            val isInsideOval =
                faceCenterX in ovalLeft..ovalRight &&
                        faceCenterY in ovalTop..ovalBottom

            // Each head rotation must stay under 10 degrees either way.
            val isFacingForward =
                abs(face.headEulerAngleX) < 10 &&
                        abs(face.headEulerAngleY) < 10 &&
                        abs(face.headEulerAngleZ) < 10

            // A face counts only when both the position test and the angle test pass.
            isInsideOval && isFacingForward
        }

        // An empty face list yields false.
        analyzer.faceCallback(hasFaceInsideOval)
    }
}
