/*
 * Builds the account setup screen body in a full-size centered Box. A Column holds
 * AccountSetupView, fed by the fragment's and view model's state and callbacks, and overlays
 * follow that appear only while their flags are true. Later Box children are drawn above earlier
 * ones, so the chooser, gallery, camera and permission content cover the form. The gallery and
 * camera flags and the front-camera ref come from the caller and are handed to the callback
 * objects, so a choice in one overlay can open another. A profile image request is turned into the
 * face-detection flag rather than shown as a dialog.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.dialog.ImageChooserDialog
import com.garnolio.fenrilin.presentation.permissions.Permission
import com.garnolio.fenrilin.presentation.permissions.camera.ComposeFullCamera
import com.garnolio.fenrilin.presentation.permissions.gallery.GallerySelect
import com.garnolio.marsaBaghush.R
import kotlin.jvm.internal.Ref
import androidx.camera.core.CameraSelector

internal class AccountSetupBodyLambda(
    private val fragment: AccountSetupFragment,
    private val galleryVisible: MutableState<Boolean>,
    private val useFrontCamera: Ref.BooleanRef,
    private val cameraVisible: MutableState<Boolean>,
    private val composeView: ComposeView,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column {
                // The callback objects here are built anew on each recomposition; logout passes
                // true to AccountSetupLogoutLambda whenever the language code is anything but
                // "en".
                AccountSetupView(
                    username = fragment.accountSetupViewModel.preferenceHelper.userName,
                    communityName =
                        fragment.accountSetupViewModel.preferenceHelper.myCommunities.firstOrNull { community ->
                            community.community_id ==
                                    fragment.accountSetupViewModel.preferenceHelper.getSelectedCommunityId()
                        }.let {
                            // Labels the community whose id matches the selected one: with code
                            // "en" it is community_name, otherwise community_name_ar, falling back
                            // to community_name when that is null. Example: code "ar",
                            // community_name_ar null, community_name "North" gives "North"; no
                            // match gives null.
                            if (fragment.accountSetupViewModel.language.value.code == "en"
                            ) it?.community_name else (it?.community_name_ar
                                ?: it?.community_name)
                        },
                    identificationText = fragment.accountSetupViewModel.nitle,
                    nationalId = fragment.accountSetupViewModel.ndi,
                    passportId = fragment.accountSetupViewModel.needsPassport,
                    birthCertificateId = fragment.showBirthdayCertificate,
                    identificationTypeList = fragment.accountSetupViewModel.ppl,
                    selectedIdentificationTypeIndex = fragment.accountSetupViewModel.selectedDocType,
                    identificationStateError = fragment.identificationError,
                    nationalIDTextState = fragment.accountSetupViewModel.nndi,
                    nationalIDTextStateError = fragment.accountSetupViewModel.nndt,
                    generalError = fragment.generalError,
                    idImageUri = fragment.idImageUri,
                    idBackImageUri = fragment.idBackImageUri,
                    idPhotoBitmap = fragment.idPhotoBitmap,
                    idBackPhotoBitmap = fragment.idBackPhotoBitmap,
                    profileImageUri = fragment.profileImageUri,
                    profileBitmap = fragment.profileBitmap,
                    identificationPhotoText = fragment.accountSetupViewModel.pptl,
                    showProfileImageDialog = fragment.showProfileImageDialog,
                    showIdImageDialog = fragment.showIdImageDialog,
                    onSelectedIdentificationType = ResetSetupTabState(fragment),
                    logout = { AccountSetupLogoutLambda(fragment)(fragment.accountSetupViewModel.language.value.code != "en") },
                    switchCommunity = OpenCommunitySwitch(fragment),
                    validateNationalIDIsEmpty = { fragment.accountSetupViewModel.validate() },
                    proceedClick = SubmitAccountSetup(fragment),
                    removeProfileImage = ClearBrisavanFiles(fragment),
                    removeIDBackImage = ClearPassportFiles(fragment),
                    removeIDImage = ClearNationalIdFiles(fragment),
                )
            }
            if (fragment.showIdImageDialog.value)
                ImageChooserDialog(
                    onDismiss = ClearFaceDetectionFlagAction(fragment),
                    onGalleryClick = ConfirmFaceAction(useFrontCamera, fragment, galleryVisible),
                    onCameraClick = ConfirmFaceRetryAction(useFrontCamera, fragment, cameraVisible),
                )
            // This runs during composition. It raises showFaceDetection and clears the view
            // model's flag, which is the same state object as fragment.showProfileImageDialog, so
            // the branch is left on the next recomposition and the permission content below takes
            // over.
            if (fragment.showProfileImageDialog.value) {
                fragment.showFaceDetection.value = true
                fragment.accountSetupViewModel.showProfileImageDialog.value = false
            }
            if (galleryVisible.value) GallerySelect(
                onImageUri = ImagePickedHandler(galleryVisible, composeView, fragment, useFrontCamera),
                onCancel = remember(galleryVisible) {
                    ResetPickerFlagAction(galleryVisible)
                }
            )

            if (cameraVisible.value) ComposeFullCamera(
                onDismiss = remember(cameraVisible) {
                    ResetPickerFlagAltAction(cameraVisible)
                },
                cameraSelector = if (useFrontCamera.element) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA,
                onImageCaptured = ImageFileHandler(cameraVisible, composeView, fragment, useFrontCamera)
            )

            // Asks for the camera permission; when it is not available the settings content built
            // on composeView is shown, otherwise the face-detection content.
            if (fragment.showFaceDetection.value)
                Permission(
                    permission = "android.permission.CAMERA",
                    rationale = stringResource(R.string.permission_take_photo_camera),
                    permissionNotAvailableContent = {
                        OpenAppSettingsContent(composeView)()
                    },
                    content = {
                        FaceDetectionContent(fragment)()
                    }
                )
        }
    }
}
