package com.garnolio.fenrilin.presentation.components.face_detection;

import android.media.Image;

import lang.Unit;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.internal.FaceDetectorImpl;
import com.google.mlkit.vision.face.internal.zzc;

import camera.capture.CloseImageProxyListener;

import tasks.SuccessListenerAdapter;

import functions.Function1;

import callbacks.DispatchingListener;

import camera.FrameAnalysis;
import camera.ImageFrame;

/**
 * Runs face detection on camera frames and reports whether a face was found through the callback.
 */
public final class FaceDetectionAnalyzer implements FrameAnalysis.Analyzer {
    public final Function1<Boolean, Unit> faceCallback;
    public final FaceDetectorImpl detector;

    @SuppressWarnings("unchecked")
    public FaceDetectionAnalyzer(Function1<? super Boolean, Unit> callback) {
        this.faceCallback = (Function1<Boolean, Unit>) callback;
        detector = MlKitContext.getInstance().get(zzc.class).zza();
    }

    @Override
    public final void analyze(ImageFrame imageProxy) {
        final Image mediaImage = imageProxy.getMediaImage();
        // Frames without a media image cannot be analysed; closing them frees the buffer so the
        // camera keeps delivering frames.
        if (mediaImage == null) {
            imageProxy.close();
            return;
        }
        // The rotation is passed so the detector sees the frame upright.
        InputImage inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.getRotationDegrees());
        Task task = this.detector.processBase(inputImage);
        task.addOnSuccessListener(new SuccessListenerAdapter(new FaceDetectionAnalyzer$analyze$1(this, inputImage)));
        task.addOnFailureListener(new DispatchingListener(this, 5));
        // Closing on complete covers both success and failure; the next frame only arrives after
        // this one is closed.
        task.addOnCompleteListener(new CloseImageProxyListener(imageProxy));
    }
}
