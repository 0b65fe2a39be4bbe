/*
 * Renders a complaint's detail screen: a scrolling list with the complaint header and its
 * comments, then a bottom area with an optional rate button and a comment input bar. The caller
 * owns all state and passes it in as MutableState or MutableLiveData. The composable reads that
 * state to decide what to show, and writes back only the comment text, the error flag and the
 * paging markers. Paging starts from inside the list: when a row near the end of the loaded
 * comments is composed, the code records a "scroll" flag and the last comment's index, then calls
 * pagination(). Sending goes through validateToComment, and the code reads the result back from
 * commentError.
 */
package com.garnolio.fenrilin.presentation.ui.complaints.complaint_details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.domain.common.CommentsItem
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.complaints.all_complaints.ComplaintsItem
import com.garnolio.fenrilin.domain.complaints.complaint_details.ComplaintDetails
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.ui.complaints.complaint_details.components.CommentItem
import com.garnolio.fenrilin.presentation.ui.complaints.complaint_details.components.ComplaintsDetailsItemCompose
import com.garnolio.fenrilin.utils.ComplaintsTypes
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.theme.PermitStatusColors
import androidx.lifecycle.MutableLiveData
import windowsize.rememberWindowInfo

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("LongParameterList", "LongMethod", "CyclomaticComplexMethod")
fun RequestDetailsView(
    apiStatus: MutableState<Status>,
    commentItem: MutableState<ArrayList<CommentsItem>>,
    requestResponse: MutableState<ComplaintDetails>,
    commentError: MutableLiveData<Boolean>,
    enableSendBtn: MutableState<Boolean>,
    scrollPosition: MutableState<Int>,
    complaintsItem: ComplaintsItem,
    commentValue: MutableState<String>,
    showRate: MutableState<Boolean>,
    commentFlag: MutableLiveData<String?>,
    commentIndex: MutableLiveData<String?>,
    pagination: () -> Unit,
    lang: String,
    type: ComplaintsTypes,
    onImageClick: (ImagesObject?) -> Unit,
    onMenuClick: () -> Unit,
    onRateClick: () -> Unit,
    validateToComment: () -> Unit,
) {
    val scope: CoroutineScope = rememberCoroutineScope()
    // The same list state feeds both the LaunchedEffect below and the LazyColumn, so
    // animateScrollToItem moves the list the user actually sees.
    val scrollState: LazyListState = rememberLazyListState()
    val focusManager = LocalFocusManager.current
    // screenWidth acts as the spacing unit here: the outer padding is 1.5 units, and the spacer
    // under the header is one unit high.
    val windowSize = rememberWindowInfo()
    Column(
        modifier = Modifier.padding(
            windowSize.windowDimensions.screenWidth * 1.5f
        ).fillMaxSize(),
    ) {
        // Starts one animated scroll each time scrollPosition changes to a new target.
        // -1 means no target.
        LaunchedEffect(scrollPosition.value) {
            if (scrollPosition.value != (-1))
                scrollState.animateScrollToItem(scrollPosition.value)
        }
        // weight(1f) gives the list only the height left after the bottom Column is measured, so
        // the rate button and input bar stay pinned below the scrolling content.
        LazyColumn(
            modifier = Modifier.fillMaxSize().weight(1f),
            state = scrollState,
        ) {
            // The header and the comments appear only on SUCCESS. In any other state the list is
            // empty, but the bottom Column is still composed.
            if (apiStatus.value == Status.SUCCESS) {
                // The header is always lazy item 0, so the comment at position i is lazy item i +
                // 1. Any scrollPosition target counts the header, so scrollPosition 3 lands on the
                // third comment.
                item {
                    Column {
                        val currentDate = complaintsItem.formattedDate
                        ComplaintsDetailsItemCompose(
                            complaintItem = complaintsItem,
                            lang = lang,
                            complaintsCreationTime = currentDate,
                            onMenuClick = onMenuClick,
                        )
                        Spacer(modifier = Modifier.height(windowSize.windowDimensions.screenWidth))
                        // The bold comments heading and its spacer appear only when at least one
                        // comment is loaded.
                        if (commentItem.value.isNotEmpty()) {
                            Body2Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResource(R.string.contact_us_comments),
                                color = PermitStatusColors.heading,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Start,
                            )
                            Spacer(
                                modifier = Modifier.padding(windowSize.windowDimensions.screenWidth),
                            )
                        }
                    }
                }
                // The threshold runs each time a row is composed, not once per page. With 20
                // comments loaded, size - 5 is 15, so rows 16 to 19 each pass the check. Up to
                // four pagination calls can therefore fire for the same page, each with the same
                // flag and index.
                itemsIndexed(commentItem.value) { index, rateItem ->
                    // Close to the end of the loaded comments: request the next page
                    if (index > commentItem.value.size - 5) {
                        // A null post counts as false. Only the exact string "true" allows
                        // another page; any other value stops pagination.
                        val isPost: Boolean = requestResponse.value.post?.equals("true") == true

                        if (isPost) {
                            run {
                                // The flag and index are set before pagination() so the callback
                                // can already read them.
                                commentFlag.setValue("scroll")
                                // This stores the last loaded comment's own index field, not its
                                // list position, as a string. The list can't be empty here,
                                // because a row of it is being composed.
                                commentIndex.setValue(commentItem.value[commentItem.value.size - 1].index.toString())
                                pagination()
                            }
                        }
                    }
                    CommentItem(
                        selectedLang = lang,
                        commentsItem = rateItem,
                        onImageClick = { onImageClick(rateItem.imagesObject) },
                    )
                }
            }
        }
        // The bottom area sits outside the LazyColumn, so it never scrolls away with the comments.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth(),
        ) {
            // The rate button depends only on showRate, not on apiStatus or type, so it can show
            // even while the list is empty.
            if (showRate.value)
                SolidOutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.services_request_details_dialog_rate_title),
                    onClick = { onRateClick() },
                )
            // Comments can be typed only when the details loaded successfully and the type is OPEN
            // or IN_PROGRESS. Every other type gets a read-only screen.
            if (apiStatus.value == Status.SUCCESS && (type == ComplaintsTypes.OPEN || type == ComplaintsTypes.IN_PROGRESS)) {
                SolidCard(modifier = Modifier.fillMaxWidth()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Typing any non-blank text clears the error at once, but nothing here
                        // sets it to true; that happens only through validateToComment. isError
                        // unwraps commentError.value with !!, so commentError must hold a value
                        // before this bar is first composed.
                        TextField(
                            value = commentValue.value,
                            onValueChange = {
                                commentValue.value = it
                                if (it.trim().isNotEmpty())
                                    commentError.setValue(false)
                            },
                            modifier =
                                Modifier
                                    .fillMaxWidth(0.8f),
                            placeholder = { },
                            isError = commentError.value!!,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Done,
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = { focusManager.clearFocus() },
                            ),
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = PermitStatusColors.surface,
                                unfocusedContainerColor = PermitStatusColors.surface,
                                cursorColor = PermitStatusColors.accent,
                                focusedIndicatorColor = PermitStatusColors.surface,
                                unfocusedIndicatorColor = PermitStatusColors.surface,
                                disabledIndicatorColor = PermitStatusColors.surface,
                            ),
                        )

                        // The send label is a clickable text, not a button. Whether it can be
                        // clicked depends only on enableSendBtn. Its colour depends only on
                        // whether the trimmed text is blank: "   " trims to empty and shows the
                        // hint colour. After validateToComment, focus is cleared only when
                        // commentError reads false. An invalid comment therefore keeps the
                        // keyboard open, provided validateToComment updates commentError before
                        // returning.
                        Body2Text(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .clickable(
                                        enabled = enableSendBtn.value,
                                        onClick = {
                                            validateToComment()
                                            if (commentError.value == false) focusManager.clearFocus()
                                        },
                                    ),
                            text = stringResource(R.string.services_send_comment),
                            color =
                                if (commentValue.value.trim().isEmpty()) PermitStatusColors.hint
                                else PermitStatusColors.action,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}
