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

/**
 * Draws the setup form plus the overlays (image chooser, gallery, camera, camera permission)
 * driven by the shared visibility flags.
 */
internal class AccountSetupBodyLambda(
    private val fragment: AccountSetupFragment,
    private val galleryVisible: MutableState<Boolean>,
    private val useFrontCamera: Ref.BooleanRef,
    private val cameraVisible: MutableState<Boolean>,
    private val composeView: ComposeView,
) {
    @Composable
    operator fun invoke() {
        // A centred Box lets each overlay draw above the Column with the form.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column {
                AccountSetupScreen(
                    name = fragment.accountSetupViewModel.preferenceHelper.userName,
                    community =
                        fragment.accountSetupViewModel.preferenceHelper.myCommunities.firstOrNull { community ->
                            community.community_id ==
                                    fragment.accountSetupViewModel.preferenceHelper.getSelectedCommunityId()
                        }.let {
                            // Any language other than "en" prefers the Arabic name and falls back
                            // to the default name when it is null; if no community matches the
                            // selected id, the name is null.
                            if (fragment.accountSetupViewModel.language.value.value == "en"
                            ) it?.community_name else (it?.community_name_ar
                                ?: it?.community_name)
                        },
                    idState = fragment.accountSetupViewModel.idState,
                    selectedBirthdayCertDate = fragment.accountSetupViewModel.selectedBirthdayCertDate,
                    birthdayCertificateNumber = fragment.accountSetupViewModel.birthdayCertificateNumber,
                    selectedGender = fragment.accountSetupViewModel.selectedGender,
                    birthdayCertificateFront = fragment.accountSetupViewModel.birthdayCertificateFront,
                    birthdayCertificateBack = fragment.accountSetupViewModel.birthdayCertificateBack,
                    nationality = fragment.accountSetupViewModel.nationality,
                    selectedHealthStatus = fragment.accountSetupViewModel.selectedHealthStatus,
                    smokingMonth = fragment.accountSetupViewModel.smokingMonth,
                    smokingYear = fragment.accountSetupViewModel.smokingYear,
                    pregnancyTrimester = fragment.accountSetupViewModel.pregnancyTrimester,
                    personalImageFile = fragment.accountSetupViewModel.personalImageFile,
                    personalVideoFiles = fragment.accountSetupViewModel.personalVideoFiles,
                    uploadedSickReports = fragment.accountSetupViewModel.uploadedSickReports,
                    vaccinationFile = fragment.accountSetupViewModel.vaccinationFile,
                    fitnessEvidenceFile = fragment.accountSetupViewModel.fitnessEvidenceFile,
                    role = fragment.accountSetupViewModel.role,
                    isLoading = fragment.accountSetupViewModel.showProfileImageDialog,
                    imageLoading = fragment.accountSetupViewModel.showIdImageDialog,
                    verificate = AccountSetupLambda_5_2_1_1_1_1(
                        fragment = fragment
                    ),
                    onDateClick = AccountSetupLambda_5_2_1_1_1_2(
                        fragment = fragment
                    ),
                    onNumberChanged = AccountSetupLambda_5_2_1_1_1_3(
                        fragment = fragment
                    ),
                    unAvailable = AccountSetupLambda_5_2_1_1_1_4(
                        fragment = fragment
                    ),
                    onGenderSelected = AccountSetupLambda_5_2_1_1_1_5(
                        fragment = fragment
                    ),
                    addImage = AccountSetupLambda_5_2_1_1_1_6(
                        fragment = fragment
                    ),
                    nationalition = AccountSetupLambda_5_2_1_1_1_7(
                        fragment = fragment
                    ),
                    onHealthStatusChange = AccountSetupLambda_5_2_1_1_1_8(
                        fragment = fragment
                    ),
                )
            }
            // The chooser stays open while the view model's flag is true; its callbacks decide
            // whether the gallery or camera opens next.
            if (fragment.showIdImageDialog.value)
                ImageChooserDialog(
                    onCameraClick = AccountSetupLambda_5_2_1_1_2(
                        fragment = fragment
                    ),
                    onGalleryClick = AccountSetupLambda_5_2_1_1_3(
                        useFrontCamera = useFrontCamera,
                        fragment = fragment,
                        showGallery = galleryVisible
                    ),
                    video = AccountSetupLambda_5_2_1_1_4(
                        useFrontCamera = useFrontCamera,
                        fragment = fragment,
                        showCamera = cameraVisible
                    )
                )
            // A profile image request becomes a face-detection permission request; resetting the
            // view model flag right away keeps this block from firing on every recomposition.
            if (fragment.showProfileImageDialog.value) {
                fragment.showFaceDetection.value = true
                fragment.accountSetupViewModel.showProfileImageDialog.value = false
            }
            // Gallery and camera are shown only while their flags are true, so the callbacks close
            // them by setting the same flags to false.
            if (galleryVisible.value) GallerySelect(
                onGalleryUriChange = AccountSetupLambda_5_2_1_1_5(
                    showGallery = galleryVisible,
                    useFrontCamera = useFrontCamera,
                    fragment = fragment,
                    composeView = composeView
                ),
                onClose = remember(galleryVisible) {
                    // Remembered by the flag object so the close callback keeps one instance while
                    // the same state is passed in.
                    AccountSetupLambda_5_2_1_1_6_1(showGallery = galleryVisible)
                }
            )

            // The front/back camera choice is read once during composition; useFrontCamera must be
            // set before cameraVisible becomes true.
            if (cameraVisible.value) ComposeFullCamera(
                onDismiss = remember(cameraVisible) {
                    AccountSetupLambda_5_2_1_1_7_1(showCamera = cameraVisible)
                },
                cameraSelector = if (useFrontCamera.element) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA,
                onImageCaptured = AccountSetupLambda_5_2_1_1_8(
                    showCamera = cameraVisible,
                    useFrontCamera = useFrontCamera,
                    fragment = fragment,
                    composeView = composeView,
                )
            )

            // Stays composed until the face-detection flag is cleared, so the permission flow can
            // run more than once while it is set.
            if (fragment.showFaceDetection.value)
                Permission(
                    permissions = "android.permission.CAMERA",
                    text = stringResource(R.string.permission_take_photo_camera),
                    openSettings = {
                        AccountSetupLambda_5_2_1_1_9(
                            composeView = composeView
                        )()
                    },
                    onComplete = {
                        AccountSetupLambda_5_2_1_1_10(
                            fragment = fragment
                        )()
                    }
                )
        }
    }
}
