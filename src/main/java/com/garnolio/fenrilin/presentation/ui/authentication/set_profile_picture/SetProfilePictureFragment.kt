/*
 * Lets the user choose a profile picture from the gallery or the camera, upload it, and then move
 * to the next screen. onCreateView builds a Compose screen whose state comes from
 * SetProfilePictureViewModel. A chosen image is re-encoded as a cached JPEG, stored on the view
 * model as a multipart "image" part, and shown as a preview through imageUri. Upload calls
 * viewModel.onTrigger only once an image is set. The result travels from profileResponse into
 * statusLiveData, and observers registered once in onViewCreated turn it into a snackbar or a
 * navigation.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.set_profile_picture

import androidx.camera.core.CameraSelector
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import profilepicture.ProfilePictureFragmentBase
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.ImageChooserDialog
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.permissions.camera.ComposeFullCamera
import com.garnolio.fenrilin.presentation.permissions.gallery.GallerySelect
import com.garnolio.fenrilin.presentation.ui.main.MainActivity
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.fenrilin.utils.UserTypeCase
import com.garnolio.marsaBaghush.R
import launcher.startActivity
import app.util.SingleLiveEvent as EventLiveData
import app.util.ImageSharer
import helpers.prepareScreen
import helpers.updateScreen
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import network.Resource

/**
 * Builds on ProfilePictureFragmentBase, which supplies attachComposeView, loadingStatus,
 * observeLoadingStatus, prepareScreen, updateScreen and flag. The lateinit Compose state fields
 * are assigned inside setContent, so they are valid only after the first composition has run.
 */
class SetProfilePictureFragment : ProfilePictureFragmentBase() {

    /**
     * Copied out of the composition so that LiveData observers, which run outside Compose, can
     * show snackbars on the same scaffold.
     */
    private lateinit var scaffoldState: ScaffoldState
    private lateinit var showDialog: MutableState<Boolean>
    private lateinit var showImageDialog: MutableState<Boolean>
    /**
     * Holds the same state object as viewModel.profileResponse, so the composition can compare its
     * current value with the last one pushed to statusLiveData.
     */
    private lateinit var statusResponse: MutableState<Resource<com.garnolio.fenrilin.domain.common.Status>?>
    /**
     * Carries the upload result from Compose state into the LiveData world, where onViewCreated
     * observes it. A value is pushed only when it is a different object from the one already
     * stored.
     */
    private val statusLiveData = MutableLiveData<Resource<com.garnolio.fenrilin.domain.common.Status>?>()

    /**
     * The Lazy is kept and read through the getter, so the fragment-scoped view model is created
     * on first access rather than at construction.
     */
    private val viewModelLazy = viewModels<SetProfilePictureViewModel>()
    private val viewModel: SetProfilePictureViewModel
        get() = viewModelLazy.value
    /**
     * Receives the fragment's lifecycleScope, and each showSnackBar call below passes in the
     * scaffold it should use.
     */
    private val snackBarController = SnackBarController(lifecycleScope)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the view model's state objects across recompositions, and
                    // reading their .value later in this block makes the block recompose when they
                    // change.
                    val language = remember { viewModel.language }
                    val status = remember { viewModel.status }
                    this@SetProfilePictureFragment.statusResponse = remember { viewModel.profileResponse }
                    // A recomposition pushes the current status into statusLiveData only when it is
                    // a new object, and the observer registered in onViewCreated reacts to it. The
                    // screen reacts to status changes only as often as this block recomposes.
                    if (statusLiveData.value !== this@SetProfilePictureFragment.statusResponse.value)
                        statusLiveData.value = this@SetProfilePictureFragment.statusResponse.value
                    val galleryOpen: MutableState<Boolean> = remember { mutableStateOf(false) }
                    val cameraOpen: MutableState<Boolean> = remember { mutableStateOf(false) }
                    scaffoldState = rememberScaffoldState()
                    this@SetProfilePictureFragment.showDialog = remember { mutableStateOf(false) }
                    this@SetProfilePictureFragment.showImageDialog = remember { viewModel.showImageDialog }
                    (loadingStatus as EventLiveData<Status>).value = status.value
                    FenriLinScaffoldTheme(language.value, status.value, scaffoldState) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            // No snackbar is drawn in this slot.
                            snackbarHost = { scaffoldState }
                        ) { paddingValues ->
                            Surface(
                                modifier = Modifier.padding(paddingValues),
                                color = MaterialTheme.colors.background
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column {
                                        // Receives the user name, the preview, error and
                                        // placeholder image states, and three callbacks in this
                                        // order: skip, open the image chooser, and upload.
                                        SetProfilePictureView(
                                            viewModel.preferenceHelper.userName,
                                            viewModel.imageUri,
                                            viewModel.errorImage,
                                            viewModel.placeHolderImage,
                                            {
                                                // Skip uses the same rule as a successful upload.
                                                // For example, with no default property, isOwner is
                                                // false (null never equals the ordinal), so
                                                // MainActivity starts. An owner navigates to
                                                // navigateToAddFamilyMemberFragment unless
                                                // FlavorParams.APP_ID equals
                                                // ApplicationID.Dorra.appID.
                                                val property: PropertyItem? = viewModel.preferenceHelper.getUserDefaultProperty()
                                                val isOwner: Boolean =
                                                    property?.memberType == UserTypeCase.OWNER.ordinal
                                                if (isOwner && FlavorParams.APP_ID != ApplicationID.Dorra.appID) findNavController().navigate(
                                                    R.id.navigateToAddFamilyMemberFragment
                                                )
                                                else requireActivity() startActivity MainActivity::class.java
                                            },
                                            { viewModel.showImageDialog.value = true },
                                            {
                                                // imageSelected becomes true only in the gallery or
                                                // camera callbacks below. Without it, uploadError is
                                                // set instead, and the observer in onViewCreated
                                                // turns that into the update_profile_error snackbar.
                                                if (viewModel.imageSelected) viewModel.onTrigger()
                                                else viewModel.uploadError.value = true
                                            }
                                        )
                                    }
                                    // The info text falls back to an empty string when the view
                                    // model has no message. Dismissing only closes the dialog,
                                    // while the action button also navigates to loginFragment.
                                    if (showDialog.value) {
                                        SimpleInfoDialog(
                                            infoText = viewModel.message.value.orEmpty(),
                                            actionText = viewModel.resourceProvider.getString(R.string.okay),
                                            onDismiss = { showDialog.value = false },
                                            onActionClick = {
                                                showDialog.value = false
                                                findNavController().navigate(R.id.loginFragment)
                                            }
                                        )
                                    }
                                    // Each choice closes the chooser, and the gallery and camera
                                    // choices also open their picker, so at most one picker is
                                    // started per choice.
                                    if (showImageDialog.value) {
                                        ImageChooserDialog(
                                            { viewModel.showImageDialog.value = false },
                                            { galleryOpen.value = true; viewModel.showImageDialog.value = false },
                                            { cameraOpen.value = true; viewModel.showImageDialog.value = false }
                                        )
                                    }
                                    // The picker flag is cleared first on every result, so the
                                    // picker leaves the composition whether or not the image is
                                    // accepted.
                                    if (galleryOpen.value) {
                                        GallerySelect(
                                            { uri: Uri, error: Boolean, file: File ->
                                                galleryOpen.value = false
                                                // A rejected image shows image_format_error and
                                                // leaves any earlier selection, part and preview
                                                // unchanged.
                                                if (error) {
                                                    snackBarController.showSnackBar(
                                                        scaffoldState,
                                                        viewModel.resourceProvider.getString(R.string.image_format_error),
                                                        viewModel.resourceProvider.getString(R.string.okay)
                                                    )
                                                } else {
                                                    // When the URI path is empty, nothing is stored, and
                                                    // imageSelected keeps its previous value.
                                                    if (uri.path?.isNotEmpty()!!) {
                                                        // The source file is loaded with its orientation
                                                        // applied and written back to the cache as a JPEG,
                                                        // with 80 passed to saveJpegToCache. What gets
                                                        // uploaded is this new file, not the picked one.
                                                        val bitmap: Bitmap = ImageSharer.imageTools.loadOrientedBitmap(file)
                                                        val finalFile: File = ImageSharer.ImageTools.saveJpegToCache(bitmap, context, 80)
                                                        val reqFile: RequestBody = finalFile.asRequestBody(
                                                            "multipart/form-data".toMediaTypeOrNull()
                                                        )
                                                        // The form field is named "image", and the filename
                                                        // comes from the cached file. onTrigger is left to
                                                        // send this part.
                                                        viewModel.profilePicture = MultipartBody.Part.createFormData(
                                                            "image",
                                                            finalFile.name,
                                                            reqFile
                                                        )
                                                        // The preview points at the re-encoded cache file
                                                        // rather than the picked URI, so it shows the same
                                                        // bytes that will be uploaded.
                                                        val imageUri = Uri.fromFile(finalFile)
                                                        viewModel.imageUri.value = imageUri
                                                        viewModel.imageSelected = true
                                                    }
                                                }
                                            },
                                            { galleryOpen.value = false }
                                        )
                                    }
                                    // Captured photos follow the same re-encode, part and preview
                                    // steps as gallery images, but without the format-error or
                                    // empty-path checks. Dismissing the camera only closes it and
                                    // keeps the current selection.
                                    if (cameraOpen.value) {
                                        ComposeFullCamera(
                                            onDismiss = { cameraOpen.value = false },
                                            cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
                                            onImageCaptured = { file: File ->
                                                cameraOpen.value = false
                                                val bitmap: Bitmap = ImageSharer.imageTools.loadOrientedBitmap(file)
                                                val finalFile: File = ImageSharer.ImageTools.saveJpegToCache(bitmap, context, 80)
                                                val reqFile: RequestBody = finalFile.asRequestBody(
                                                    "multipart/form-data".toMediaTypeOrNull()
                                                )
                                                viewModel.profilePicture = MultipartBody.Part.createFormData(
                                                    "image",
                                                    finalFile.name,
                                                    reqFile
                                                )
                                                viewModel.imageUri.value = Uri.fromFile(finalFile)
                                                viewModel.imageSelected = true
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every resume, not just the first, with prepareScreen called before updateScreen.
     */
    override fun onResume() {
        super.onResume()
        prepareScreen()
        updateScreen()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers use the fragment itself as lifecycle owner, so they stay active until the
        // fragment is destroyed. The flag guard stops a recreated view from registering a second
        // copy, which would show every snackbar and navigation twice.
        if (!flag) {
            flag = true
            observeLoadingStatus()
            // This observer and the uploadError one use the lateinit scaffoldState, which the
            // composition assigns only after it first pushes a status here; an error pushed
            // before then shows no snackbar.
            statusLiveData.observe(this) {
                // An ERROR status shows its message in a snackbar, and the !! assumes
                // that message is never null. A SUCCESS status triggers the next-screen
                // navigation. Any other status, including null, is ignored.
                when (it?.status) {
                    // A failure is always logged to analytics, but the snackbar appears only once
                    // the scaffold exists.
                    Status.ERROR -> {
                        //log
                        viewModel.analytics.logEvent("Update Profile failed", "Profile")
                        if (::scaffoldState.isInitialized) snackBarController.showSnackBar(
                            scaffoldState,
                            it.message!!,
                            viewModel.resourceProvider.getString(R.string.okay)
                        )
                    }
                    // This uses the same owner and APP_ID rule as the skip callback, so success
                    // and skip lead to the same destination.
                    Status.SUCCESS -> {
                        viewModel.analytics.logEvent("Update Profile succeeded", "Profile")
                        // open the next screen
                        val property: PropertyItem? = viewModel.preferenceHelper.getUserDefaultProperty()
                        val isOwner: Boolean = property?.memberType == UserTypeCase.OWNER.ordinal
                        if (isOwner && FlavorParams.APP_ID != ApplicationID.Dorra.appID) findNavController().navigate(
                            R.id.navigateToAddFamilyMemberFragment
                        )
                        else requireActivity() startActivity MainActivity::class.java
                    }
                    else -> {}
                }
            }
            // Only a true value shows the update_profile_error snackbar; false is ignored.
            viewModel.uploadError.observe(this) {
                if (it) snackBarController.showSnackBar(
                    scaffoldState,
                    viewModel.resourceProvider.getString(R.string.update_profile_error),
                    viewModel.resourceProvider.getString(R.string.okay)
                )
            }
        }
    }
}
