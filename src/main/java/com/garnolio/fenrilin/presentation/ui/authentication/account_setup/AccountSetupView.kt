/*
 * Draws the account setup screen, where a signed-in user picks an identification type, enters its
 * number, attaches photos of the ID (a front and, in one case, a back) and a profile photo, then
 * submits. All state is hoisted: the caller passes MutableState holders and callbacks, and this
 * screen both reads and writes those holders, so validation, image picking and removal stay with
 * the caller. A picked image arrives as a URI, and the screen decodes it into the matching bitmap
 * state. ImagePlaceHolder then shows either that bitmap with a close button or an "add" tile that
 * sets a dialog flag. A scrolling LazyColumn holds the form, and a fixed column under it holds the
 * submit button.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.Icons
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.graphics.ImageDecoder
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.RoundedDashedContainer
import com.garnolio.fenrilin.presentation.components.dropdown.DefaultDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * Stateless form that renders from the passed holders and writes back to them. Several holders are
 * Pair<Boolean, String>, where first is read as an error flag and second is passed to
 * ErrorValidationText. The caller owns their meaning and must run its validation callbacks against
 * the same holders it passes here. For the images, a non-null URI with a null bitmap triggers a
 * decode, so a remove callback should clear both the URI and the bitmap.
 */
@Composable
fun AccountSetupView(
    username: String,
    communityName: String?,
    identificationText: MutableState<String>,
    nationalId: MutableState<Pair<Boolean, String>>,
    passportId: MutableState<Boolean>,
    birthCertificateId: MutableState<Boolean>,
    identificationTypeList: State<List<String>>,
    selectedIdentificationTypeIndex: MutableIntState,
    identificationStateError: MutableState<Pair<Boolean, String>>,
    nationalIDTextState: MutableState<String>,
    nationalIDTextStateError: MutableState<Pair<Boolean, String>>,
    generalError: MutableState<Boolean>,
    idImageUri: MutableState<Uri?>,
    idBackImageUri: MutableState<Uri?>,
    idPhotoBitmap: MutableState<Bitmap?>,
    idBackPhotoBitmap: MutableState<Bitmap?>,
    profileImageUri: MutableState<Uri?>,
    profileBitmap: MutableState<Bitmap?>,
    identificationPhotoText: MutableState<String>,
    showProfileImageDialog: MutableState<Boolean>,
    showIdImageDialog: MutableState<Boolean>,
    onSelectedIdentificationType: () -> Unit,
    logout: () -> Unit,
    switchCommunity: () -> Unit,
    validateNationalIDIsEmpty: () -> Unit,
    proceedClick: () -> Unit,
    removeProfileImage: () -> Unit,
    removeIDBackImage: () -> Unit,
    removeIDImage: () -> Unit,
) {
    // Get current context
    val context = LocalContext.current
    // Nullable because some hosts have no software keyboard controller, so every use below goes
    // through a safe call and does nothing when it is absent.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // All sizes on this screen come from here. verticalPadding is reused for horizontal insets
    // too, and widths are fractions of screenWidth. For example, a 360 dp screen gives a 72 dp
    // fingerprint (1/5), 240 dp text blocks (1/1.5) and 60 dp image tiles (1/6).
    val dimens = rememberWindowInfo()
    val verticalPadding = dimens.windowDimensions.verticalPadding

    // The outer Column splits the height in two. The weighted LazyColumn takes whatever remains
    // after the button column is measured, so the submit button stays pinned at the bottom while
    // the form scrolls.
    Column(modifier = Modifier.fillMaxSize()) {
        // Side inset here is twice verticalPadding. The inner Column adds one more, so the form
        // content sits 3 × verticalPadding from each edge, while the button column below uses only
        // 2 ×.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = verticalPadding * 2, end = verticalPadding * 2)
                .weight(weight = 1f, fill = true),
            verticalArrangement = Arrangement.spacedBy(verticalPadding)
        ) {
            // Everything in the form sits in one lazy item, so the list gives scrolling only. Any
            // state write read in this item recomposes the whole form.
            item {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = verticalPadding, end = verticalPadding)
                ) {
                    // Padding on an empty Spacer applies to every side, so each such Spacer takes
                    // twice its argument in height. With verticalPadding of 8 dp this one leaves a
                    // 16 dp gap.
                    Spacer(modifier = Modifier.padding(verticalPadding))

                    Image(
                        painter = painterResource(id = R.drawable.fingerprint),
                        contentDescription = stringResource(id = R.string.content_description, "fingerprint"),
                        modifier = Modifier
                            .width(dimens.screenWidth / 5f)
                            .align(Alignment.CenterHorizontally)
                    )

                    Spacer(modifier = Modifier.padding(verticalPadding))

                    // Title of Screen , have a different text based on condition
                    var text: String = stringResource(id = R.string.account_setup_title)
                    // The "in" suffix is joined with a single space and added only when
                    // communityName is non-null and is not the literal text "null". The community
                    // row below checks only for non-null, so a value of "null" still shows the row
                    // but with the plain title.
                    text = if (communityName != null && communityName != "null") {
                        "${text + " " + stringResource(id = R.string.account_setup_title_in)}"
                    } else text

                    Body1Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = text,
                        color = PermitStatusColors.TextPrimary,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )

                    // Tapping the community name or its drop-down arrow hands control to
                    // switchCommunity. Nothing is selected in place here.
                    if (communityName != null) {
                        Row(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .clickable { switchCommunity() }
                        ) {
                            Body1Text(
                                modifier = Modifier.align(Alignment.CenterVertically),
                                text = communityName,
                                color = PermitStatusColors.TextPrimary,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                            )
                            Icon(
                                imageVector = Icons.Filled.ArrowDropDown,
                                contentDescription = "options",
                                modifier = Modifier.align(Alignment.CenterVertically),
                                tint = PermitStatusColors.IconTint
                            )
                        }
                    }

                    Spacer(modifier = Modifier.padding(verticalPadding))

                    // The user's name and a link to log out sit together in a dashed box. The link
                    // calls logout directly, with no confirmation on this screen.
                    RoundedDashedContainer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        Column {
                            Spacer(modifier = Modifier.padding(verticalPadding * 2))
                            Body2Text(
                                modifier = Modifier
                                    .width(dimens.screenWidth / 1.5f)
                                    .align(Alignment.CenterHorizontally),
                                text = username,
                                color = PermitStatusColors.TextPrimary,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                            )
                            Spacer(modifier = Modifier.padding(verticalPadding / 2))
                            Body3Text(
                                modifier = Modifier
                                    .width(dimens.screenWidth / 1.5f)
                                    .align(Alignment.CenterHorizontally)
                                    .clickable { logout() },
                                text = stringResource(id = R.string.account_setup_login_with_another_account),
                                color = PermitStatusColors.TextLink,
                                textAlign = TextAlign.Center,
                            )
                            Spacer(modifier = Modifier.padding(verticalPadding * 2))
                        }
                    }

                    Spacer(modifier = Modifier.padding(verticalPadding))

                    Body2Text(
                        modifier = Modifier
                            .width(dimens.screenWidth / 1.5f)
                            .align(Alignment.CenterHorizontally),
                        text = stringResource(id = R.string.account_setup_selection_of_identification_text),
                        color = PermitStatusColors.TextPrimary,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(modifier = Modifier.padding(verticalPadding))

                    // The dropdown's own error styling is always off. An identification error is
                    // shown by the ErrorValidationText just below it instead.
                    DefaultDropdownMenu(
                        modifier = Modifier,
                        items = identificationTypeList.value.map { it },
                        selectedIndex = selectedIdentificationTypeIndex.intValue,
                        isError = false,
                        onItemSelected = { index, _ ->
                            selectedIdentificationTypeIndex.intValue = index
                            onSelectedIdentificationType()
                        }
                    )

                    ErrorValidationText(errorState = identificationStateError)

                    Spacer(modifier = Modifier.padding(verticalPadding))

                    // The label and placeholder both come from identificationText, so the caller
                    // can rename the field for each ID type. The error outline follows the first
                    // element of nationalIDTextStateError.
                    SolidOutlinedTextField(
                        value = nationalIDTextState.value,
                        onValueChange = {
                            if (it.length < 15) {
                                nationalIDTextState.value = it
                            }
                            validateNationalIDIsEmpty()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = identificationText.value,
                        placeholder = identificationText.value,
                        isError = nationalIDTextStateError.value.first,
                        // Passport numbers take text input, the other identifications take numbers
                        keyboardOptions = KeyboardOptions(
                            keyboardType = if (passportId.value) KeyboardType.Text else KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                validateNationalIDIsEmpty()
                                generalError.value = nationalIDTextStateError.value.first
                                if (!nationalIDTextStateError.value.first) {
                                    keyboardController?.hide()
                                }
                            }
                        ),
                        singleLine = true
                    )

                    Spacer(modifier = Modifier.padding(verticalPadding))

                    ErrorValidationText(errorState = nationalIDTextStateError)

                    Spacer(modifier = Modifier.padding(verticalPadding * 2))

                    Body2Text(
                        modifier = Modifier
                            .width(dimens.screenWidth / 1.5f)
                            .align(Alignment.CenterHorizontally),
                        text = identificationPhotoText.value,
                        color = PermitStatusColors.TextPrimary,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(modifier = Modifier.padding(verticalPadding))

                    // Function to load bitmap from URI
                    fun loadBitmap(uri: Uri): Bitmap? {
                        // Decodes through MediaStore below API 28 (Android P), where ImageDecoder
                        // is not available, and through ImageDecoder from API 28 on. The decode
                        // runs on the calling thread, during composition.
                        return when {
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.P -> {
                                MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
                            }
                            else -> {
                                val source = ImageDecoder.createSource(context.contentResolver, uri)
                                ImageDecoder.decodeBitmap(source)
                            }
                        }
                    }

                    // A picked image is decoded once, while its bitmap is still empty; removing the
                    // image clears both. (Decoding on every recomposition wrote a new bitmap into
                    // state read below, which recomposed this item again, endlessly.)
                    idImageUri.value?.let { uri ->
                        if (idPhotoBitmap.value == null) idPhotoBitmap.value = loadBitmap(uri)
                    }

                    idBackImageUri.value?.let { uri ->
                        if (idBackPhotoBitmap.value == null) idBackPhotoBitmap.value = loadBitmap(uri)
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each placeholder gets every remove callback and both dialog flags. It
                        // chooses which to use from isProfile and isBack, so this front-of-ID tile
                        // passes isBack at its default of false.
                        ImagePlaceHolder(
                            bitmap = idPhotoBitmap.value,
                            isProfile = false,
                            showProfileImageDialog = showProfileImageDialog,
                            showIdImageDialog = showIdImageDialog,
                            removeProfileImage = { removeProfileImage() },
                            removeIDBackImage = { removeIDBackImage() },
                            removeIDImage = { removeIDImage() },
                        )

                        // The back-of-ID tile appears only when the first element of nationalId is
                        // true. The caller sets that flag, presumably from the chosen
                        // identification type.
                        if (nationalId.value.first) {
                            ImagePlaceHolder(
                                bitmap = idBackPhotoBitmap.value,
                                isProfile = false,
                                isBack = true,
                                showProfileImageDialog = showProfileImageDialog,
                                showIdImageDialog = showIdImageDialog,
                                removeProfileImage = { removeProfileImage() },
                                removeIDBackImage = { removeIDBackImage() },
                                removeIDImage = { removeIDImage() },
                            )
                        }
                    }

                    Spacer(modifier = Modifier.padding(verticalPadding * 1.5f))

                    // nationalId also feeds an error line here, so its second element is the
                    // message shown under the ID photos whenever its flag is set.
                    ErrorValidationText(errorState = nationalId)

                    Spacer(modifier = Modifier.padding(verticalPadding * 2))

                    Body2Text(
                        modifier = Modifier
                            .width(dimens.screenWidth / 1.5f)
                            .align(Alignment.CenterHorizontally),
                        text = stringResource(id = R.string.account_setup_personal_photo),
                        color = PermitStatusColors.TextPrimary,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(modifier = Modifier.padding(verticalPadding))

                    // Same decode-once rule as the ID images: the profile bitmap is filled from
                    // its URI only while it is still null.
                    profileImageUri.value?.let { uri ->
                        if (profileBitmap.value == null) profileBitmap.value = loadBitmap(uri)
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ImagePlaceHolder(
                            bitmap = profileBitmap.value,
                            isProfile = true,
                            showProfileImageDialog = showProfileImageDialog,
                            showIdImageDialog = showIdImageDialog,
                            removeProfileImage = { removeProfileImage() },
                            removeIDBackImage = { removeIDBackImage() },
                            removeIDImage = { removeIDImage() },
                        )
                    }

                    Spacer(modifier = Modifier.padding(verticalPadding))

                    Body2Text(
                        modifier = Modifier
                            .width(dimens.screenWidth / 1.5f)
                            .align(Alignment.CenterHorizontally),
                        text = stringResource(id = R.string.account_setup_photo_restriction_hint),
                        color = PermitStatusColors.TextPrimary,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(modifier = Modifier.padding(verticalPadding))
                }
            }
        }

        // This column sits outside the LazyColumn, so it does not scroll, and it is measured
        // before the weighted list above it gets the remaining height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = verticalPadding * 2, end = verticalPadding * 2)
        ) {
            Spacer(modifier = Modifier.padding(verticalPadding * 2))

            // On submit, the keyboard is hidden and focus is cleared without forcing, then
            // proceedClick runs. All checks before proceeding are left to that callback.
            SolidOutlinedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.submit),
                onClick = {
                    keyboardController?.hide()
                    focusManager.clearFocus(force = false)
                    proceedClick()
                }
            )

            Spacer(modifier = Modifier.padding(verticalPadding))
        }
    }
}

/**
 * Shows one image slot. When the bitmap is non-null it draws the image with a close button, and
 * when it is null it draws an "add" tile. The two AnimatedVisibility blocks use opposite
 * conditions, so exactly one is visible once the animations settle.
 */
@Composable
fun ImagePlaceHolder(
    bitmap: Bitmap? = null,
    isProfile: Boolean,
    isBack: Boolean = false,
    showProfileImageDialog: MutableState<Boolean>,
    showIdImageDialog: MutableState<Boolean>,
    removeProfileImage: () -> Unit,
    removeIDBackImage: () -> Unit,
    removeIDImage: () -> Unit,
) {
    val dimens = rememberWindowInfo()

    // The outer Box fixes the slot at screenWidth / 6, so the close button aligned TopEnd lands on
    // the corner of the image, not outside it.
    AnimatedVisibility(visible = bitmap != null) {
        Box(
            modifier = Modifier
                .size(dimens.screenWidth / 6f)
                .padding(horizontal = 0.dp, vertical = 0.dp)
        ) {
            Box(
                modifier = Modifier.padding(
                    start = dimens.windowDimensions.verticalPadding,
                    end = dimens.windowDimensions.verticalPadding
                )
            ) {
                // If bitmap is available, show the image
                bitmap?.asImageBitmap()?.let {
                    // The image is center-cropped into a rounded square of the same size as the
                    // slot. The corner radius is twice verticalPadding.
                    Image(
                        bitmap = it,
                        contentDescription = stringResource(R.string.account_setup_pick_image_description),
                        modifier = Modifier
                            .size(dimens.screenWidth / 6f)
                            .clip(RoundedCornerShape(dimens.windowDimensions.verticalPadding * 2))
                            .align(Alignment.Center),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // The close button picks its remove callback by priority: isProfile wins, then isBack,
            // otherwise the front ID image. A tile passed both flags as true would remove the
            // profile image.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clip(CircleShape)
                    .border(1.dp, PermitStatusColors.CloseButton, CircleShape)
                    .background(PermitStatusColors.CloseButton, CircleShape)
                    .padding(end = dimens.windowDimensions.verticalPadding)
                    .clickable {
                        // Removes the image this placeholder shows
                        (if (isProfile) removeProfileImage else if (isBack) removeIDBackImage else removeIDImage)()
                    }
            ) {
                // The icon is drawn at 20 dp with 4 dp padding, which leaves a 12 dp glyph inside
                // the red circle.
                Image(
                    painter = painterResource(R.drawable.ic_close_24),
                    contentDescription = "delete button",
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .padding(4.dp),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }

    // The "add" tile only raises a dialog flag, and picking the image is left to the caller. The
    // front and back ID tiles share showIdImageDialog, so the dialog itself cannot tell which side
    // was tapped.
    AnimatedVisibility(visible = bitmap == null) {
        // The padding comes before the size here, so the tile takes up screenWidth / 6 plus the
        // side padding. The border uses the same rounded shape as the clip, so it follows the
        // clipped corners.
        Image(
            painter = painterResource(R.drawable.placeholder_add),
            contentDescription = stringResource(R.string.account_setup_content_description),
            modifier = Modifier
                .padding(start = dimens.windowDimensions.verticalPadding, end = dimens.windowDimensions.verticalPadding)
                .size(dimens.screenWidth / 6f)
                .clip(RoundedCornerShape(dimens.windowDimensions.verticalPadding * 2))
                .border(
                    1.dp,
                    PermitStatusColors.PlaceholderBorder,
                    RoundedCornerShape(dimens.windowDimensions.verticalPadding * 2)
                )
                .clickable {
                    (if (isProfile) showProfileImageDialog else showIdImageDialog).value = true
                },
            contentScale = ContentScale.Crop
        )
    }
}
