package com.garnolio.fenrilin.presentation.components.face_detection;

import state.MutableValue;

import androidx.camera.core.Preview;
import androidx.camera.core.impl.o_2;
import androidx.camera.core.impl.r_2;
import androidx.camera.core.impl.u_2;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;

import com.google.common.util.concurrent.ListenableFuture;

import futures.PendingFuture;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

import camera.AnalyzerAdapter;
import camera.AnalyzerDispatcher;
import camera.FrameAnalysis;
import camera.LensSelector;
import camera.PhotoCapture;

/**
 * This is part of the implementation of [FaceDetectionCameraContent]
 */
public final class FaceDetectionCameraRunnable implements Runnable {
    public final ListenableFuture cameraProviderFuture;
    public final LifecycleOwner lifecycleOwner;
    public final PreviewView previewView;
    public final MutableValue imageCaptureState;
    public final MutableValue isFaceDetectedState;

    public FaceDetectionCameraRunnable(
            PendingFuture cameraProviderFuture,
            LifecycleOwner lifecycleOwner,
            PreviewView previewView,
            MutableValue imageCaptureState,
            MutableValue isFaceDetectedState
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
            MutableValue imageCaptureDelegate = this.imageCaptureState;
            MutableValue isFaceDetectedDelegate = this.isFaceDetectedState;
            Intrinsics.checkNotNullParameter(cameraProviderFuture, "$cameraProviderFuture");
            Intrinsics.checkNotNullParameter(lifecycleOwner, "$lifecycleOwner");
            Intrinsics.checkNotNullParameter(previewView, "$previewView");
            Intrinsics.checkNotNullParameter(imageCaptureDelegate, "$imageCapture$delegate");
            Intrinsics.checkNotNullParameter(isFaceDetectedDelegate, "$isFaceDetected$delegate");
            // Blocks until the provider is available; this runnable is meant to run after the
            // future completes.
            ProcessCameraProvider cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
            Preview preview = new Preview.a_2().c();
            preview.F(previewView.getSurfaceProvider());
            PhotoCapture imageCapture = new PhotoCapture.Builder().build();
            // Stored in state before binding so the same capture instance is bound and later used
            // for taking photos.
            imageCaptureDelegate.setValue(imageCapture);
            FrameAnalysis.Builder analysisBuilder = new FrameAnalysis.Builder();
            o_2 analysisConfig = new o_2(u_2.P(analysisBuilder.config));
            r_2.z(analysisConfig);
            final FrameAnalysis imageAnalysis = new FrameAnalysis(analysisConfig);
            // A single thread keeps frames analysed one at a time and in order.
            ExecutorService analysisExecutor = Executors.newSingleThreadExecutor();
            FaceDetectionAnalyzer analyzer = new FaceDetectionAnalyzer(new FaceDetectionCameraKt$FaceDetectionCameraContent$1$1$1$imageAnalyzer$1$1(isFaceDetectedDelegate));
            // Both locks are held so the dispatcher never has an analyzer without its executor.
            synchronized (imageAnalysis.analysisLock) {
                AnalyzerDispatcher dispatcher = imageAnalysis.dispatcher;
                AnalyzerAdapter adapter = new AnalyzerAdapter(analyzer);
                synchronized (dispatcher.lock) {
                    dispatcher.analyzer = adapter;
                    dispatcher.executor = analysisExecutor;
                }
                // Activation happens only for the first analyzer; replacing one later must not
                // restart analysis.
                if (imageAnalysis.subscribedAnalyzer == null) {
                    imageAnalysis.activate();
                }
                imageAnalysis.subscribedAnalyzer = analyzer;
            }
            LensSelector cameraSelector = LensSelector.DEFAULT_FRONT_CAMERA;
            Intrinsics.checkNotNullExpressionValue(cameraSelector, "DEFAULT_FRONT_CAMERA");
            try {
                // Unbinds everything first, so running this again does not bind the same use cases
                // twice.
                cameraProvider.g();
                cameraProvider.d(lifecycleOwner, cameraSelector, preview, (PhotoCapture) imageCaptureDelegate.getValue(), imageAnalysis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable thrown) {
            // Errors from the future are rethrown as they are, not wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the future without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
