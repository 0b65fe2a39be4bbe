/*
 * Renders the details screen for one service request: a scrolling list with the request summary,
 * action buttons and comments, above a fixed bottom bar for rating and writing a comment. All
 * state is hoisted. The caller passes MutableState and MutableLiveData holders that this
 * composable reads and writes, and each user action goes back through a lambda. When the list
 * nears its end, it posts a "scroll" flag and the last comment's index into LiveData, then calls
 * pagination so the caller can load more comments. The comment bar is composed only after a
 * successful load of an open request.
 */
package com.garnolio.fenrilin.presentation.ui.services.request_details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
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
import androidx.lifecycle.MutableLiveData
import com.garnolio.fenrilin.domain.common.CommentsItem
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServices
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServiceState
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.component.ServiceRequestDetailsItem
import com.garnolio.fenrilin.presentation.ui.complaints.complaint_details.components.CommentItem
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.launch
import ui.theme.PermitStatusColors.ActiveText
import ui.theme.PermitStatusColors.CancelBackground
import ui.theme.PermitStatusColors.DetailsBackground
import ui.theme.PermitStatusColors.DisabledText
import ui.theme.PermitStatusColors.HeadingText
import ui.theme.PermitStatusColors.InputBackground
import ui.theme.PermitStatusColors.InputCursor
import ui.theme.PermitStatusColors.Primary
import windowsize.rememberWindowInfo as currentAppTheme

/**
 * The caller owns every holder passed in. scrollPosition, commentValue and commentError are
 * written or read here and also by the caller's callbacks, so both sides see the same values
 * across recompositions.
 */
@Composable
fun ServicesRequestDetailsView(
    apiStatus: MutableState<Status>,
    commentItem: MutableState<ArrayList<CommentsItem>>,
    service: MutableState<OpenAndCloseServicePostsItem>,
    serviceResponse: MutableState<OpenAndCloseServices>,
    commentError: MutableLiveData<Boolean>,
    enableSendBtn: MutableState<Boolean>,
    scrollPosition: MutableState<Int>,
    commentValue: MutableState<String>,
    showRate: MutableState<Boolean>,
    commentFlag: MutableLiveData<String>,
    commentIndex: MutableLiveData<String>,
    pagination: () -> Unit,
    formattedPlannedDate: String,
    isReOpenable: Boolean,
    lang: String,
    type: ServiceState,
    onImageClick: (ImagesObject?) -> Unit,
    onCancelOrderClick: () -> Unit,
    onReOpenClick: () -> Unit,
    onViewDetailsClick: () -> Unit,
    onRateClick: () -> Unit,
    validateToComment: () -> Unit,
) {
    // This scope runs the suspend scrollToItem call, which cannot run directly inside the
    // LazyColumn content lambda.
    val coroutineScope = rememberCoroutineScope()
    // The same state object is handed to the LazyColumn below, so scrollToItem moves this list and
    // no other.
    val lazyListState = rememberLazyListState()
    val focusManager = LocalFocusManager.current
    // Supplies the spacing values used for all paddings on this screen.
    val appTheme = currentAppTheme()

    // The list gets weight(1f), so it takes whatever height the bottom bar leaves free, and the
    // bar stays pinned under it.
    Column(modifier = Modifier.fillMaxSize()) {

        LazyColumn(
            modifier = Modifier.fillMaxSize().weight(1f),
            state = lazyListState
        ) {
            // A value of -1 means there is no target to restore. Any other value is a list index
            // and is scrolled to with zero offset. The header is item 0, so a value of 3 lands on
            // the third comment.
            if (scrollPosition.value != -1) {
                coroutineScope.launch {
                    lazyListState.scrollToItem(scrollPosition.value, 0)
                }
            }

            // Until the status is SUCCESS, the list has no items at all, not even the header.
            if (apiStatus.value == Status.SUCCESS) {
                // This one header item holds the summary, the action buttons and the comments
                // heading, so comments start at list index 1.
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = appTheme.spacing.medium, end = appTheme.spacing.medium)
                    ) {
                        Spacer(modifier = Modifier.padding(appTheme.spacing.small))
                        ServiceRequestDetailsItem(service.value, type, lang, formattedPlannedDate)
                        Spacer(modifier = Modifier.padding(appTheme.spacing.small))
                        // Each card has weight(1f), so the visible cards share the row equally. An
                        // open request shows Cancel and View details. A closed, reopenable request
                        // shows Re-open and View details. In every other case, View details alone
                        // fills the row.
                        Row {
                            // Cancelling is offered only while the request is open.
                            if (type == ServiceState.Open) {
                                SolidCard(
                                    modifier = Modifier
                                        .fillMaxWidth(0.5f)
                                        .weight(1f)
                                        .clickable { onCancelOrderClick() },
                                    containerColor = CancelBackground
                                ) {
                                    Body3Text(
                                        modifier = Modifier.padding(
                                            top = appTheme.spacing.small * 1.5f,
                                            bottom = appTheme.spacing.small * 1.5f
                                        ),
                                        text = stringResource(R.string.services_cancel_order),
                                        color = Primary,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Center
                                    )
                                }
                                Spacer(modifier = Modifier.padding(appTheme.spacing.small))
                            }
                            // Re-opening needs both a closed request and the caller's isReOpenable
                            // flag.
                            if (isReOpenable && type == ServiceState.Closed) {
                                SolidCard(
                                    modifier = Modifier
                                        .fillMaxWidth(0.5f)
                                        .weight(1f)
                                        .clickable { onReOpenClick() },
                                    containerColor = Primary
                                ) {
                                    Body3Text(
                                        modifier = Modifier.padding(
                                            top = appTheme.spacing.small * 1.5f,
                                            bottom = appTheme.spacing.small * 1.5f
                                        ),
                                        text = stringResource(R.string.services_request_details_re_open_service),
                                        color = HeadingText,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Center
                                    )
                                }
                                // The gap after Re-open is half the width of the gap after Cancel.
                                Spacer(modifier = Modifier.padding(appTheme.spacing.small / 2))
                            }
                            // View details is always shown, whatever the type.
                            SolidCard(
                                modifier = Modifier
                                    .fillMaxWidth(0.5f)
                                    .weight(1f)
                                    .clickable { onViewDetailsClick() },
                                containerColor = DetailsBackground
                            ) {
                                Body3Text(
                                    modifier = Modifier.padding(
                                        top = appTheme.spacing.small * 1.5f,
                                        bottom = appTheme.spacing.small * 1.5f
                                    ),
                                    text = stringResource(R.string.services_view_order_details),
                                    color = Primary,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                        Spacer(modifier = Modifier.padding(appTheme.spacing.small * 2))
                    }
                    Spacer(modifier = Modifier.padding(appTheme.spacing.small))
                    // The heading appears only when there is at least one comment, so an empty
                    // list shows no dangling title.
                    if (commentItem.value.isNotEmpty()) {
                        Body2Text(
                            modifier = Modifier
                                .padding(start = appTheme.spacing.medium, end = appTheme.spacing.medium)
                                .fillMaxWidth(),
                            text = stringResource(R.string.contact_us_comments),
                            color = HeadingText,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start
                        )
                        Spacer(modifier = Modifier.padding(appTheme.spacing.small))
                    }
                }
                // Each comment is rendered in the order of commentItem.value. A comment at index i
                // sits at list index i + 1 because the header comes first.
                itemsIndexed(commentItem.value) { index, item ->
                    // Request the next page when the list nears its last items
                    if (index > commentItem.value.size - 5) {
                        // Paging goes on only while the response's post field equals the string
                        // "true". A null or any other value stops further page requests.
                        if (serviceResponse.value.post?.equals("true") == true) {
                            // The flag tells the caller that the next load comes from scrolling.
                            // The index sent is the last comment's own index field, not its
                            // position in the list.
                            commentFlag.postValue("scroll")
                            commentIndex.postValue( commentItem.value[commentItem.value.size - 1].index.toString() )
                            pagination.invoke()
                        }
                    }
                    // Tapping a comment forwards that comment's imagesObject, which the callback
                    // type allows to be null.
                    CommentItem(lang, item) { onImageClick(item.imagesObject) }
                }
            }
        }

        // This bar sits outside the LazyColumn, so it stays visible while the comments scroll.
        Column(
            modifier = Modifier
                .padding(appTheme.spacing.small * 1.5f)
                .fillMaxWidth()
        ) {
            // The rate button depends only on showRate, so it can appear even when the request is
            // not open or the load has not succeeded.
            if (showRate.value) {
                SolidOutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.services_request_details_dialog_rate_title),
                    onClick = onRateClick
                )
            }
            // The comment input exists only for open requests after a successful load, matching
            // when the Cancel card is shown.
            if (apiStatus.value == Status.SUCCESS && type == ServiceState.Open) {
                SolidCard(modifier = Modifier.fillMaxWidth()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The field takes 80% of the row width, and the send label fills the rest.
                        TextField(
                            value = commentValue.value,
                            onValueChange = {
                                commentValue.value = it
                                if (it.trim().isNotEmpty()) commentError.postValue(false)
                            },
                            modifier = Modifier.fillMaxWidth(0.8f),
                            placeholder = {
                                Text(text = stringResource(R.string.services_request_details_comment_hint))
                            },
                            isError = commentError.value!!,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = InputBackground,
                                unfocusedContainerColor = InputBackground,
                                cursorColor = InputCursor,
                                focusedIndicatorColor = InputBackground,
                                unfocusedIndicatorColor = InputBackground,
                                disabledIndicatorColor = InputBackground
                            )
                        )
                        // This label works as the send button. It is clickable only while
                        // enableSendBtn is true, while its colour depends only on whether the text
                        // is blank. So blank input looks disabled even if the button is enabled.
                        Body2Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(
                                    enabled = enableSendBtn.value,
                                    onClick = {
                                        validateToComment.invoke()
                                        if (commentError.value == false) {
                                            // Focus is cleared only when the error flag reads
                                            // false, so an invalid comment keeps the field focused
                                            // for correction.
                                            focusManager.clearFocus()
                                        }
                                    }
                                ),
                            text = stringResource(R.string.services_send_comment),
                            color = if (commentValue.value.trim().isEmpty()) DisabledText else ActiveText,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }

}
