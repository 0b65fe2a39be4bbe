/*
 * Two composables open the system image picker and copy each chosen JPG, JPEG or PNG into the
 * cache through FileUtils before reporting the result to a callback. On Android 10 and later the
 * picker is opened only through the Permission composable, which asks for ACCESS_MEDIA_LOCATION;
 * when that request can no longer be shown, the app's settings page opens instead. On older
 * versions the picker opens directly. The launcher is registered first, and LaunchGallery launches
 * it from a LaunchedEffect once the composable enters the composition.
 */
package com.garnolio.fenrilin.presentation.permissions.gallery

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.permissions.Permission
import com.garnolio.marsaBaghush.R
import app.util.FileUtils
import java.io.File

/**
 * maxSelect does not cap what the picker allows; it only decides the limit flag passed to
 * onImageUri. A null maxSelect leaves that flag false.
 */
@Composable
fun GalleryMultiSelect(
    maxSelect: Int? = 1,
    onImageUri: (List<Uri>, List<File>, Boolean, Boolean) -> Unit,
    onCancel: () -> Unit,
) {
    val context = LocalContext.current
    // These are local values, not remembered state, so they are recreated on each recomposition
    // and are written only by the result callback below.
    val images = mutableListOf<Uri>()
    val imagesFile = mutableListOf<File>()
    var selectedLimit = false
    var fileUriNotSupported = false
    var extensionOnUri = ""

    val galleryMultiSelectActivityResult = rememberLauncherForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uriList: List<Uri> ->

        if (uriList.isNotEmpty()) { // Multiple images selected
            // Each URI is checked on its own. Unsupported ones are skipped and added to neither
            // list, so the two lists stay index-aligned with each other but not with uriList.
            uriList.forEachIndexed { index, uri ->
                extensionOnUri = FileUtils.getUriExtension(context, uri).toString()
                // The check ignores case, so "JPG" and "Png" are accepted.
                if (extensionOnUri.lowercase() != "jpg" && extensionOnUri.lowercase() != "png" && extensionOnUri.lowercase() != "jpeg") {
                    fileUriNotSupported = true
                } else {
                    fileUriNotSupported = false
                    val stamp = System.currentTimeMillis().toString()
                    // The current time in milliseconds is passed as the third argument of each
                    // copy.
                    val fileCopiedFromUri = FileUtils.copyUriToCacheFile(context, uri, stamp)
                    images.add(uri)
                    imagesFile.add(fileCopiedFromUri)
                    maxSelect?.let {
                        // With maxSelect 1 and two valid images, index 0 gives size 1 and 0 >= 1
                        // fails, so the flag is false. Index 1 gives size 2 and 1 >= 1 holds, so
                        // the flag becomes true.
                        if (index >= it && imagesFile.size >= it) {
                            selectedLimit = true
                        } else {
                            selectedLimit = false
                        }
                    }
                }
            }
            // Both flags hold the values left by the loop. fileUriNotSupported reflects only the
            // last URI. selectedLimit keeps its value from the last supported one.
            onImageUri(images, imagesFile, selectedLimit, fileUriNotSupported)
        } else {
            // An empty list means nothing was picked, for example when the picker was dismissed.
            onCancel()
        }
    }

    // Opens the picker once the composition has been applied
    @Composable
    fun LaunchGallery() {
        // LaunchedEffect keyed on Unit runs once when this enters the composition, so the picker
        // is not launched again on recomposition.
        LaunchedEffect(Unit) {
            galleryMultiSelectActivityResult.launch("image/*")
        }
    }

    // The media-location permission is requested only on Android 10 (Q) and later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Code for Android 10+
        Permission(
            permission = Manifest.permission.ACCESS_MEDIA_LOCATION,
            rationale = stringResource(R.string.permission_take_photo_gallery),
            // Once the request can no longer be shown, the app's settings page is opened instead.
            permissionNotAvailableContent = { LaunchedEffect(Unit) {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
                    val uri = Uri.fromParts("package", context.packageName, null)
                    it.data = uri
                    context.startActivity(it)
                }

            } },
            content = {
                LaunchGallery()
            }
        )
    } else { // Code for before Android 10
        LaunchGallery()
    }
}


/**
 * Single-image version: GetContent returns at most one URI, and null is reported through onCancel.
 */
@Composable
fun GallerySelect(
    onImageUri: (uri: Uri, fileUriNotSupported: Boolean, fileUri: File) -> Unit,
    onCancel: () -> Unit,
) {
    val context = LocalContext.current
    var fileUriNotSupported = false
    var extensionOnUri = ""
    val galleryActivityResult = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->

        uri?.let { it ->
            extensionOnUri = FileUtils.getUriExtension(context, it).toString()
            val fileUri: File
            if (extensionOnUri.lowercase() != "jpg" && extensionOnUri.lowercase() != "png" && extensionOnUri.lowercase() != "jpeg") {
                fileUriNotSupported = true
                // For an unsupported type, a File with an empty path is passed, so callers should
                // check fileUriNotSupported before using fileUri.
                fileUri = File("")
            } else {
                fileUriNotSupported = false
                fileUri = FileUtils.copyUriToCacheFile(context, it, "")
            }
            // uri is non-null inside this let block, so onImageUri always receives the picked URI,
            // even when its type is rejected.
            onImageUri(uri, fileUriNotSupported, fileUri)

        } ?: onCancel()

    }

    // Opens the picker once the composition has been applied
    @Composable
    fun LaunchGallery() {
        // Runs once when this enters the composition, as in GalleryMultiSelect.
        LaunchedEffect(Unit) {
            galleryActivityResult.launch("image/*")
        }
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Code for Android 10+
        Permission(
            permission = Manifest.permission.ACCESS_MEDIA_LOCATION,
            rationale = stringResource(R.string.permission_take_photo_gallery),
            // Once the request can no longer be shown, the app's settings page is opened instead.
            permissionNotAvailableContent = { LaunchedEffect(Unit) {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
                    val uri = Uri.fromParts("package", context.packageName, null)
                    it.data = uri
                    context.startActivity(it)
                }

            } },
            content = {
                LaunchGallery()
            }
        )
    } else { // Code for before Android 10
        LaunchGallery()
    }

}
