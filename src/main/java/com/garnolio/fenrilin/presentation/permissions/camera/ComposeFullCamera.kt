package com.garnolio.fenrilin.presentation.permissions.camera

import android.Manifest
import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.garnolio.marsaBaghush.R
import java.io.File

/**
 * Full-screen camera preview with a close and a capture button; the photo is saved to a new file
 * in the cache dir and handed to onImageCaptured. Asks for the camera permission first.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ComposeFullCamera(
    onDismiss: () -> Unit,
    onImageCaptured: (File) -> Unit,
    cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val permissionState = rememberPermissionState(Manifest.permission.CAMERA)
    // One ImageCapture per composition, so the capture button uses the use case that gets bound.
    val imageCapture = remember { ImageCapture.Builder().build() }
    val providerFuture = remember { ProcessCameraProvider.getInstance(context) }
    // Asked only on first composition. If denied, the screen shows just the close button and
    // nothing asks again.
    LaunchedEffect(Unit) {
        if (!permissionState.hasPermission) permissionState.launchPermissionRequest()
    }
    // Unbinds when the camera leaves the screen, so the camera is not held by the host lifecycle.
    DisposableEffect(Unit) {
        // Run through the future so the unbind also happens when the provider was still loading at
        // dispose. unbindAll clears every use case the process-wide provider holds.
        onDispose { providerFuture.addListener({ providerFuture.get().unbindAll() }, ContextCompat.getMainExecutor(context)) }
    }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        if (permissionState.hasPermission) {
            AndroidView(factory = { ctx ->
                PreviewView(ctx).also { previewView ->
                    providerFuture.addListener({
                        // A new Preview for each PreviewView, tied to that view's surface.
                        val preview = Preview.Builder().build()
                        preview.setSurfaceProvider(previewView.surfaceProvider)
                        try {
                            // Clears use cases left by an earlier preview, so imageCapture is not
                            // bound twice when the view is rebuilt.
                            providerFuture.get().unbindAll()
                            providerFuture.get().bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageCapture)
                        } catch (e: Exception) {
                            // A bind failure, such as no camera for the selector, is only logged
                            // and leaves the black background.
                            e.printStackTrace()
                        }
                    }, ContextCompat.getMainExecutor(ctx))
                }
            }, modifier = Modifier.fillMaxSize())
            Button(
                onClick = { takePhoto(context, imageCapture, "camera", onImageCaptured) },
                modifier = Modifier.align(Alignment.BottomCenter).padding(24.dp)
            ) { Text(stringResource(R.string.camera)) }
        }
        // Outside the permission check, so the screen can be closed even without the camera.
        IconButton(onClick = onDismiss, modifier = Modifier.align(Alignment.TopStart)) {
            Icon(painterResource(R.drawable.ic_close_24), stringResource(R.string.close), tint = Color.White)
        }
    }
}

/** Saves a photo to a new file in the cache dir and hands the file on; errors are only logged. */
fun takePhoto(context: Context, imageCapture: ImageCapture, prefix: String, onSaved: (File) -> Unit) {
    // The name is the prefix plus generated digits plus ".jpg", e.g. camera12345.jpg.
    // createTempFile rejects prefixes under three characters.
    val file = File.createTempFile(prefix, ".jpg", context.cacheDir)
    imageCapture.takePicture(
        ImageCapture.OutputFileOptions.Builder(file).build(),
        ContextCompat.getMainExecutor(context),
        object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                // Runs on the main executor, so callers may write Compose state here.
                onSaved(file)
            }

            override fun onError(exception: ImageCaptureException) {
                // On failure onSaved is never called, so the caller is not told.
                exception.printStackTrace()
            }
        })
}
