/*
 * Builds the Compose screen for writing a post: a text field capped at 32000 characters, a button
 * that asks for images, a horizontal strip of picked images with delete badges, and a submit
 * button pinned to the bottom. The title, the bitmaps shown in the strip, the multipart parts to
 * upload and the flags isLoading, isSubmitting, imagesChanged and triggerEvent all live in the
 * view model, and this code only reads or sets them. The viewModel property must be assigned
 * before either composable runs. On submit, the screen either flags an empty post or fills the
 * view model's postRequest with plain-text bodies and the image parts, then calls onTrigger.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_create

import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.garnolio.fenrilin.utils.PostType
import com.garnolio.marsaBaghush.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import ui.theme.PermitStatusColors.BackgroundColor
import ui.theme.PermitStatusColors.ButtonTextColor
import ui.theme.PermitStatusColors.CursorColor
import ui.theme.PermitStatusColors.HintColor
import ui.theme.PermitStatusColors.SubmitButtonBackgroundColor
import ui.theme.PermitStatusColors.SubmitButtonBorderColor
import ui.theme.PermitStatusColors.SubmitButtonContentColor
import ui.theme.PermitStatusColors.TextFieldBackgroundColor

class PostCreateView {
    /**
     * Starts as an empty list, but PostCreateView replaces it with the view model's pickedBitmaps
     * holder on each composition, so the strip draws the view model's bitmaps.
     */
    var images = mutableStateOf(ArrayList<Bitmap>())
    /**
     * Replaced in PostCreateView by the view model's images holder, which holds the parts that go
     * into the upload request.
     */
    var imageParts = mutableStateOf(ArrayList<MultipartBody.Part>())
    /**
     * Must be set before composition: both composables read it directly, and reading it unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PostCreateViewModel

    /**
     * One thumbnail in the strip. index must match the bitmap's position in pickedBitmaps and the
     * part's position in the view model's images, because the delete badge removes by that
     * position from both lists.
     */
    @Composable
    fun ImagePlaceHolder(img: Bitmap, index: Int) {
        Box(
            modifier = Modifier
                .size(95.dp, 75.dp)
                .padding(start = 8.dp)
        ) {
            Box(modifier = Modifier.padding(start = 8.dp)) {
                Image(
                    bitmap = img.asImageBitmap(),
                    contentDescription = "picked image",
                    modifier = Modifier
                        .width(70.dp)
                        .height(90.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .align(Alignment.Center),
                    contentScale = ContentScale.Crop
                )
            }
            // A circular close badge drawn over the top-right corner of the thumbnail, and it is
            // the only clickable area.
            Box(modifier = Modifier
                .align(Alignment.TopEnd)
                .clip(CircleShape)
                .border(1.dp, BackgroundColor, CircleShape)
                .background(BackgroundColor, CircleShape)
                .padding(bottom = 0.dp)
                .clickable {
                    // Drops the picked bitmap and its upload part at the same position
                    viewModel.apply {
                        // Inside apply the view model is the innermost receiver, so this line and
                        // the next refer to the view model's lists, not to this class's fields.
                        // The element is looked up by index and then removed by value, which
                        // removes the first equal entry.
                        pickedBitmaps.value.remove(pickedBitmaps.value[index])
                        images.value.remove(images.value[index])
                        // The lists are changed in place, which does not notify their
                        // `mutableStateOf` holders. `imagesChanged` is the signal that something
                        // was removed. Removing an image also clears the image-limit flag (isLoading), which
                        // re-enables the image picker button.
                        isLoading.value = false
                        imagesChanged.value = true
                    }
                }) {
                Image(painter = painterResource(R.drawable.ic_close_24),
                    contentDescription = "delete button",
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .padding(4.dp),
                    contentScale = ContentScale.FillWidth)
            }
        }
    }

    /**
     * The composable shares its class's name, which lint reports as a constructor-like function,
     * so the warning is suppressed.
     */
    @SuppressLint("NotConstructor")
    @Composable
    fun PostCreateView() {
        // Attached to the text field below. Nothing here requests focus with it.
        val focusRequester = remember { FocusRequester() }
        // Used by the keyboard's Done action and by the submit button to drop focus and close the
        // keyboard.
        val focusManager = LocalFocusManager.current
        // remember keeps the same holder across recompositions, and that holder belongs to the
        // view model, so typed text is stored there directly.
        val title = remember { viewModel.title }
        images = remember { viewModel.pickedBitmaps }
        imageParts = remember { viewModel.images }
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Spacer(modifier = Modifier.padding(top = 16.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Surface(
                    modifier = Modifier
                        .padding(start = 12.dp, end = 12.dp)
                        .fillMaxWidth()
                        .height(250.dp),
                    shape = RoundedCornerShape(26.dp),
                    color = BackgroundColor,
                    elevation = 1.dp
                ) {
                    // Edits are accepted whole or rejected whole. At 31990 characters, pasting 20
                    // more would give 32010, so the field keeps its old 31990 characters instead
                    // of truncating the paste.
                    TextField(
                        value = title.value,
                        onValueChange = {
                            if (it.length <= 32000) {
                                title.value = it
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 3.dp, top = 3.dp)
                            .focusRequester(focusRequester),
                        textStyle = TextStyle(color = MaterialTheme.colors.onSurface),
                        placeholder = {
                            Text(
                                text = viewModel.resourceProvider.getString(R.string.post_create_text_hint),
                                modifier = Modifier.padding(start = 3.dp, top = 3.dp),
                                color = HintColor,
                                style = MaterialTheme.typography.overline
                            )
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            focusManager.clearFocus()
                        }),
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = TextFieldBackgroundColor,
                            cursorColor = CursorColor,
                            focusedIndicatorColor = BackgroundColor,
                            unfocusedIndicatorColor = BackgroundColor,
                            disabledIndicatorColor = BackgroundColor
                        )
                    )
                }
                // The counter only becomes visible once the limit is reached
                Text(
                    text = "${title.value.length}/32000 ",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 12.dp)
                        .alpha(if (title.value.length == 32000) 1f else 0f),
                    color = if (title.value.length == 32000) MaterialTheme.colors.error else HintColor,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.caption
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The button is disabled while the image limit is reached (isLoading), and the click handler checks the same
                // flag again before it opens the picker.
                OutlinedButton(
                    onClick = {
                        if (!viewModel.isLoading.value) {
                            // No picker is started here. The click only raises the view model's
                            // isSubmitting flag.
                            viewModel.isSubmitting.value = true
                        }
                    },
                    modifier = Modifier
                        .padding(start = 12.dp, end = 12.dp, bottom = 0.dp)
                        .fillMaxWidth(),
                    enabled = !viewModel.isLoading.value,
                    shape = RoundedCornerShape(26.dp),
                    border = BorderStroke(0.dp, HintColor),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = BackgroundColor,
                        contentColor = MaterialTheme.colors.onSurface
                    )
                ) {
                    // The label turns to the hint colour while the image limit flag is set,
                    // matching the disabled state of the button.
                    Text(
                        text = viewModel.resourceProvider.getString(R.string.post_create_image_btn),
                        modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                        color = if (viewModel.isLoading.value) HintColor else ButtonTextColor,
                        style = MaterialTheme.typography.button
                    )
                }
                Text(
                    text = viewModel.resourceProvider.getString(R.string.post_create_maximum_indicator),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 12.dp)
                        .align(Alignment.CenterHorizontally),
                    color = HintColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.caption
                )
                Spacer(modifier = Modifier.padding(top = 8.dp))
                // All thumbnails are emitted inside a single item, so they are composed together
                // rather than lazily one by one. The loop index is passed on so that each delete
                // badge removes the matching entries.
                LazyRow(
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    item {
                        for (i in 0 until images.value.size) {
                            ImagePlaceHolder(images.value[i], i)
                        }
                    }
                }
            }
            // Takes the remaining height of the column, so constraining the button to the parent's
            // bottom keeps it at the bottom of the screen.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                val (submitButton) = createRefs()
                OutlinedButton(
                    onClick = {
                        focusManager.clearFocus()
                        viewModel.apply {
                            // this.images is the view model's list of upload parts. The post
                            // counts as empty only when there are no parts and the title is blank
                            // after trimming. For example, a title of three spaces with no images
                            // sets triggerEvent, but the same title with one image is sent, and
                            // its description keeps the untrimmed spaces.
                            if (this.images.value.isEmpty() && title.value.trim().isEmpty()) {
                                // The empty case only raises triggerEvent. No request is built and
                                // onTrigger is not called.
                                triggerEvent.value = true
                            } else {
                                triggerEvent.value = false
                                // Here title is the local remembered state, which is the same
                                // holder as the view model's title.
                                val descriptionRequestBody = title.value.toRequestBody("text/plain".toMediaType())
                                postRequest.apply {
                                    description = descriptionRequestBody
                                    // Inside postRequest.apply, this.title is the request's field.
                                    // The title is set to the same fixed string resource that
                                    // labels the submit button, not to the user's text, which goes
                                    // into description.
                                    this.title = resourceProvider.getString(R.string.post_create_title).toRequestBody("text/plain".toMediaType())
                                    val type = PostType.ISSUE
                                    discussionType = "discussion".toRequestBody("text/plain".toMediaType())
                                    postCost = "  ".toRequestBody("text/plain".toMediaType())
                                    images = ArrayList()
                                    // The nested receiver makes images the request's field, so
                                    // this assignment overwrites the empty list from the line
                                    // above with the view model's current parts.
                                    images = viewModel.images.value
                                }
                                // The request fields are all set first, so onTrigger runs with a
                                // fully built postRequest.
                                viewModel.onTrigger()
                            }
                        }
                    },
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth()
                        .constrainAs(submitButton) {
                            // The start and end links plus the bottom link centre the button
                            // horizontally and hold it 16dp above the bottom edge.
                            start.linkTo(parent.start, 16.dp)
                            end.linkTo(parent.end, 16.dp)
                            bottom.linkTo(parent.bottom, 16.dp)
                        },
                    shape = RoundedCornerShape(26.dp),
                    border = BorderStroke(0.dp, SubmitButtonBorderColor),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = SubmitButtonBackgroundColor,
                        contentColor = SubmitButtonContentColor
                    )
                ) {
                    // Uses the same string resource as the request title, read here through
                    // Compose rather than resourceProvider.
                    Text(text = stringResource(R.string.post_create_title))
                }
            }
        }
    }
}
