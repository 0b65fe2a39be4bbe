/*
 * Sets up the front camera once the camera provider is available. It builds preview, capture and
 * analysis use cases and binds all three to the lifecycle owner. The ImageCapture instance is
 * published through imageCaptureState so other code can take photos, and each frame's face result
 * is written into isFaceDetectedState. Earlier bindings are cleared before binding. A binding
 * failure is only printed, while failures from the future or from setup are rethrown unwrapped.
 */
package com.garnolio.fenrilin.presentation.components.face_detection;

import androidx.compose.runtime.MutableState;

import androidx.camera.core.Preview;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

/**
 * This is part of the implementation of [FaceDetectionCameraContent]
 */
public final class FaceDetectionCameraRunnable implements Runnable {
    /**
     * Must resolve to a ProcessCameraProvider; run casts its result without a check.
     */
    public final ListenableFuture cameraProviderFuture;
    public final LifecycleOwner lifecycleOwner;
    public final PreviewView previewView;
    /**
     * Receives the ImageCapture built in run; binding reads the camera instance back from this
     * state.
     */
    public final MutableState imageCaptureState;
    /**
     * Holds the latest Boolean that the analyzer callback reported.
     */
    public final MutableState isFaceDetectedState;

    public FaceDetectionCameraRunnable(
            ListenableFuture cameraProviderFuture,
            LifecycleOwner lifecycleOwner,
            PreviewView previewView,
            MutableState imageCaptureState,
            MutableState isFaceDetectedState
    ) {
        this.cameraProviderFuture = cameraProviderFuture;
        this.lifecycleOwner = lifecycleOwner;
        this.previewView = previewView;
        this.imageCaptureState = imageCaptureState;
        this.isFaceDetectedState = isFaceDetectedState;
    }

    @Override
    public final void run() {
        try {
            ListenableFuture cameraProviderFuture = this.cameraProviderFuture;
            LifecycleOwner lifecycleOwner = this.lifecycleOwner;
            PreviewView previewView = this.previewView;
            MutableState imageCaptureDelegate = this.imageCaptureState;
            MutableState isFaceDetectedDelegate = this.isFaceDetectedState;
            Intrinsics.checkNotNullParameter(cameraProviderFuture, "$cameraProviderFuture");
            Intrinsics.checkNotNullParameter(lifecycleOwner, "$lifecycleOwner");
            Intrinsics.checkNotNullParameter(previewView, "$previewView");
            Intrinsics.checkNotNullParameter(imageCaptureDelegate, "$imageCapture$delegate");
            Intrinsics.checkNotNullParameter(isFaceDetectedDelegate, "$isFaceDetected$delegate");
            // get() blocks until the provider is ready; an ExecutionException or
            // InterruptedException from it goes to the outer catch.
            ProcessCameraProvider cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
            Preview preview = new Preview.Builder().build();
            // The preview draws into the PreviewView's surface.
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            ImageCapture imageCapture = new ImageCapture.Builder().build();
            // The instance is stored before binding because the bind call takes the capture use
            // case from this state rather than from the local.
            imageCaptureDelegate.setValue(imageCapture);
            ImageAnalysis.Builder analysisBuilder = new ImageAnalysis.Builder();
            final ImageAnalysis imageAnalysis = analysisBuilder.build();
            // A single-thread executor makes the analyzer receive frames one at a time, off the
            // thread that calls run.
            ExecutorService analysisExecutor = Executors.newSingleThreadExecutor();
            FaceDetectionAnalyzer analyzer = new FaceDetectionAnalyzer(detected -> {
                // Each detection result overwrites the previous one, so the state reflects only
                // the latest frame.
                isFaceDetectedDelegate.setValue(detected);
                return Unit.INSTANCE;
            });
            imageAnalysis.setAnalyzer(analysisExecutor, analyzer);
            CameraSelector cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
            Intrinsics.checkNotNullExpressionValue(cameraSelector, "DEFAULT_FRONT_CAMERA");
            try {
                // Clearing all bindings first prevents errors from use cases left bound by an
                // earlier run against the same provider.
                cameraProvider.unbindAll();
                // Once bound, the camera opens and closes with the owner's lifecycle.
                cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, (ImageCapture) imageCaptureDelegate.getValue(), imageAnalysis);
            } catch (Exception e) {
                // Binding errors are swallowed, so imageCaptureState can still hold an
                // ImageCapture that is not bound to any camera.
                e.printStackTrace();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the future without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so at runtime the cast does nothing and the original Throwable, checked or
        // not, propagates as it is. The RuntimeException return type only lets the call site write
        // throw.
        throw (T) thrown;
    }
}
