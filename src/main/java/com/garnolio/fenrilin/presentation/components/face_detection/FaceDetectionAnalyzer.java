/*
 * A CameraX analyzer that runs each frame through an ML Kit face detector and reports the outcome
 * through a Boolean callback. Handling of success is left to FaceDetectionSuccessListener, and a
 * detection failure reports false. Each frame is closed only after its detection task completes.
 * CameraX delivers no new frame to the analyzer until the current one is closed.
 */
package com.garnolio.fenrilin.presentation.components.face_detection;

import android.media.Image;

import kotlin.Unit;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;

import java.util.List;

import kotlin.jvm.functions.Function1;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

public final class FaceDetectionAnalyzer implements ImageAnalysis.Analyzer {
    public final Function1<Boolean, Unit> faceCallback;
    public final FaceDetector detector;

    @SuppressWarnings("unchecked")
    public FaceDetectionAnalyzer(Function1<? super Boolean, Unit> callback) {
        // The cast narrows the wildcard type so the callback can be invoked with a Boolean.
        this.faceCallback = (Function1<Boolean, Unit>) callback;
        // Uses the detector with ML Kit's default options.
        detector = FaceDetection.getClient();
    }

    @Override
    public final void analyze(ImageProxy imageProxy) {
        final Image mediaImage = imageProxy.getImage();
        // A proxy without an image is closed at once and produces no callback.
        if (mediaImage == null) {
            imageProxy.close();
            return;
        }
        // The rotation is passed along so the detector sees the frame upright.
        InputImage inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());
        Task<List<Face>> task = this.detector.process(inputImage);
        task.addOnSuccessListener(new FaceDetectionSuccessListener(this, inputImage)::invoke);
        task.addOnFailureListener(e -> faceCallback.invoke(false));
        // The complete listener runs after both success and failure, so the frame is released
        // either way. Closing it earlier would free the buffer while the detector may still be
        // reading it.
        task.addOnCompleteListener(t -> imageProxy.close());
    }
}
