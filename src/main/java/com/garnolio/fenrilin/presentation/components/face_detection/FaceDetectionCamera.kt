package com.garnolio.fenrilin.presentation.components.face_detection

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.garnolio.fenrilin.presentation.permissions.camera.takePhoto
import com.garnolio.marsaBaghush.R
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Front camera preview that takes a photo only while a face is centred and facing forward; the
 * photo is shown for retake or confirm, and confirm hands it out as the "logo" form field.
 */
@Composable
fun FaceDetectionCameraView(
    onImageCaptured: (Bitmap, File, MultipartBody.Part) -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Null until the camera runnable sets it; a capture tap before then does nothing.
    val imageCapture = remember { mutableStateOf<ImageCapture?>(null) }
    // Gates the capture button, so a photo can only be started while this is true.
    val isFaceDetected = remember { mutableStateOf(false) }
    // Non-null switches the screen from the live preview to the review of that photo.
    val captured = remember { mutableStateOf<Pair<Bitmap, File>?>(null) }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        val shot = captured.value
        if (shot == null) {
            // The factory runs each time the preview enters composition, so a retake builds a new
            // PreviewView and adds another provider listener.
            AndroidView(factory = { ctx ->
                PreviewView(ctx).also { previewView ->
                    val future = ProcessCameraProvider.getInstance(ctx)
                    future.addListener(
                        FaceDetectionCameraRunnable(future, lifecycleOwner, previewView, imageCapture, isFaceDetected),
                        ContextCompat.getMainExecutor(ctx))
                }
            }, modifier = Modifier.fillMaxSize())
            IconButton(onClick = onDismiss, modifier = Modifier.align(Alignment.TopStart)) { cancelIcon() }
            Button(
                onClick = {
                    imageCapture.value?.let { capture ->
                        takePhoto(context, capture, "face") { file -> captured.value = BitmapFactory.decodeFile(file.path) to file }
                    }
                },
                enabled = isFaceDetected.value,
                modifier = Modifier.align(Alignment.BottomCenter).padding(24.dp)
            ) { Text(stringResource(R.string.camera)) }
        } else {
            Image(shot.first.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxSize())
            Row(Modifier.align(Alignment.BottomCenter).padding(24.dp)) {
                // Clearing the shot brings back the preview and the capture button.
                IconButton(onClick = { captured.value = null }) { retakeIcon() }
                // Built on each confirm tap from the temp file, sent as the "logo" field under the
                // file's own name.
                IconButton(onClick = {
                    val part = MultipartBody.Part.createFormData(
                        "logo", shot.second.name, shot.second.asRequestBody("multipart/form-data".toMediaTypeOrNull()))
                    onImageCaptured(shot.first, shot.second, part)
                }) { confirmIcon() }
            }
        }
    }
}
