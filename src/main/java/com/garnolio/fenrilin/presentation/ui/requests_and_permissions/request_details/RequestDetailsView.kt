/*
 * Renders the detail screen of one service request as a composable. A scrolling list holds the
 * request summary, an optional cancel card and the request's comments. Below it sits a fixed
 * footer with a rate button and a comment box. All data arrives in MutableState and
 * MutableLiveData holders owned by the caller: the view reads them, writes the comment text, error
 * flag and paging markers back into them, and reports taps through the callbacks. Sending a
 * comment relies on validateToComment updating commentError before the view checks it.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.request_details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import com.garnolio.fenrilin.domain.common.CommentsItem
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServices
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.request_details.components.CommentItem
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.request_details.components.RequestProviderItemCompose
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.TabsViewState
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.theme.PermitStatusColors
import androidx.lifecycle.MutableLiveData
import windowsize.rememberWindowInfo

/**
 * Nothing here is remembered across recompositions except the list state and coroutine scope, so
 * the caller's holders are the source of truth. scrollPosition uses -1 to mean there is no saved
 * position. commentError must already hold a non-null value, because the text field reads it with
 * a non-null assertion. type decides which tab-specific controls appear, and lang is passed
 * through to the request and comment rows.
 */
@Composable
fun RequestDetails(
    apiStatus: MutableState<Status>,
    commentItem : MutableState<ArrayList<CommentsItem>>,
    requestResponse : MutableState<OpenAndCloseServices>,
    commentValue : MutableState<String>,
    showRate : MutableState<Boolean>,
    commentError : MutableLiveData<Boolean>,
    enableSendBtn : MutableState<Boolean>,
    scrollPosition : MutableState<Int>,
    requestItem: MutableState<OpenAndCloseServicePostsItem>,
    dateFrom: MutableState<String>,
    dateTo: MutableState<String>,
    appointmentDate :MutableState<String>,
    creationDate :MutableState<String>,
    type :TabsViewState,
    lang : String,
    commentFlag :MutableLiveData<String>,
    commentIndex :MutableLiveData<String>,
    pagination : (CommentsItem) -> Unit,
    onCancelOrderClick: ()-> Unit,
    onRateClick : ()-> Unit,
    validateToComment : ()-> Unit,
    showImageDialog : ()-> Unit,
    onImageClick : (ImagesObject?) -> Unit,
) {


    // This is a focus manager, not a keyboard controller: clearing focus from the text field is
    // what hides the soft keyboard on Done and after a successful send.
    val keyboardController = LocalFocusManager.current
    val listState = rememberLazyListState()
    // Scope tied to this composition, used only to run the suspending scrollToItem call.
    val coroutineScope : CoroutineScope = rememberCoroutineScope()

    // Supplies the horizontal and vertical padding values used for every gap on this screen.
    val info = rememberWindowInfo()

    Column(Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start ) {

        // weight(1f) gives the list all the height left after the footer column below is measured,
        // so the rate button and comment box stay pinned at the bottom while comments scroll.
        LazyColumn(
            modifier = Modifier.fillMaxSize().weight(1f, true),
            state = listState,
        ) {

            //scrolling back to the saved comment position
            if(scrollPosition.value != -1) {
                // scrollToItem suspends, so it must run in a coroutine, and it jumps to the saved
                // index with zero offset. The launch repeats on every rebuild of the list content
                // for as long as scrollPosition holds an index other than -1.
                coroutineScope.launch {
                    listState.scrollToItem(scrollPosition.value, 0)
                }
            }

            // Until the request loads successfully the list stays empty; the header and the
            // comments appear together only on SUCCESS.
            if (apiStatus.value == Status.SUCCESS){
                // One header item holds the request summary, the cancel card and the comments
                // title, so list index 0 is this header and comment n sits at list index n + 1.
                item{
                    Column(Modifier
                        .fillMaxWidth()
                        .padding(
                            start = info.windowDimensions.horizontalPadding,
                            end = info.windowDimensions.horizontalPadding
                        ), Arrangement.Top, Alignment.Start){
                        // A Spacer with padding but no size takes that padding on both sides, so
                        // this gap is twice verticalPadding tall, e.g. 16dp for 8dp. The height()
                        // gap on the next lines gives just the padding value.
                        Spacer(Modifier.padding(info.windowDimensions.verticalPadding))
                        RequestProviderItemCompose(requestItem, dateFrom, dateTo, appointmentDate, creationDate, lang)
                        Spacer(Modifier.height(info.windowDimensions.verticalPadding))

                        //Cancel Order if open
                        if(type == TabsViewState.TabOpenState){
                            // Only the open tab offers cancellation; tapping anywhere on the
                            // full-width card calls onCancelOrderClick.
                            SolidCard(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { onCancelOrderClick.invoke() },
                                content = {
                                    Body3Text(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(
                                                top = (info.windowDimensions.verticalPadding * 1.5f),
                                                bottom = (info.windowDimensions.verticalPadding * 1.5f)
                                            ),
                                        text = stringResource(R.string.services_cancel_order),
                                        maxLines = 3,
                                        color = PermitStatusColors.cancelText,
                                        fontWeight = FontWeight.Medium
                                    )
                                },
                                containerColor = PermitStatusColors.cardBackground,
                            )
                            Spacer(Modifier.padding(info.windowDimensions.verticalPadding))
                        }
                    }

                    Spacer(Modifier.padding(info.windowDimensions.verticalPadding))

                    // The comments heading is shown only when at least one comment is loaded.
                    if(commentItem.value.isNotEmpty()){
                        Body2Text(
                            modifier = Modifier
                                .padding(
                                    start = info.windowDimensions.horizontalPadding,
                                    end = info.windowDimensions.horizontalPadding
                                )
                                .fillMaxWidth(),
                            text = stringResource(R.string.contact_us_comments),
                            maxLines = 5,
                            color = PermitStatusColors.titleText,
                            fontWeight = FontWeight.Bold
                        )

                        Spacer(Modifier.padding(info.windowDimensions.verticalPadding))
                    }
                }

                // index is the position within commentItem, not within the lazy list.
                itemsIndexed(commentItem.value) { index, item ->

                    //Pagination: load more comments when close to the end of the list
                    if(index > commentItem.value.size - 5) {
                        // post is compared with the string "true". A null post or any other value
                        // means no further page is requested.
                        if ((requestResponse.value.post?.equals("true")) == true) {
                            // Both markers are set before pagination runs, so they already hold
                            // the scroll flag and the last loaded comment's index when the
                            // callback is invoked.
                            commentFlag.setValue("scroll")
                            // The list cannot be empty here because one of its rows is being
                            // composed, so size - 1 is a valid position.
                            commentIndex.setValue(commentItem.value[commentItem.value.size - 1].index.toString())
                            pagination.invoke(item)
                        }
                    }

                    // Image taps pass this comment's imagesObject, which may be null, to
                    // onImageClick.
                    CommentItem(
                        selectedLang = lang,
                        commentsItem = item,
                        onImageClick = {
                            onImageClick(item.imagesObject)
                        },
                    )
                }
            }
        }

        // The footer lies outside the list, so it never scrolls away.
        Column(
            Modifier
                .padding(info.windowDimensions.verticalPadding * 1.5f)
                .fillMaxWidth(), Arrangement.Top, Alignment.Start
        ) {

            // The rate button depends only on showRate, not on apiStatus or the tab type.
            if (showRate.value){
                //Rate request
                SolidOutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.services_request_details_dialog_rate_title),
                    onClick = { onRateClick.invoke() }
                )
            }

            // The comment box appears only after a successful load, and only in the open or empty
            // tab state.
            if (apiStatus.value == Status.SUCCESS &&
                (type == TabsViewState.TabOpenState || type == TabsViewState.TabEmptyState)) {
                SolidCard(
                    modifier = Modifier
                        .fillMaxWidth(),
                    content = {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically

                        ) {
                            // Weights share the row width left after the unweighted spacers.
                            // Against the icon's 0.1 and the send label's 0.2, the field gets 1 /
                            // 1.3, about 77 percent.
                            TextField(
                                    modifier = Modifier.weight(1f, true),
                                    value = commentValue.value,
                                    onValueChange = { inputString ->
                                        commentValue.value = inputString
                                        if (inputString.trim().isNotEmpty()) {
                                            // Typing non-blank text clears an error, but blank
                                            // input never sets one here; it leaves the flag as it
                                            // was.
                                            commentError.setValue(false)
                                        }
                                    },
                                    isError = commentError.value!!,
                                    placeholder = addCommentsLabel,
                                    keyboardOptions = KeyboardOptions(
                                        keyboardType = KeyboardType.Text,
                                        imeAction = ImeAction.Done
                                    ),
                                    keyboardActions = KeyboardActions(
                                        onDone = {
                                            keyboardController.clearFocus(false)
                                        }),
                                    colors = TextFieldDefaults.colors(
                                        focusedContainerColor = PermitStatusColors.fieldBackground,
                                        unfocusedContainerColor = PermitStatusColors.fieldBackground,
                                        cursorColor = PermitStatusColors.cursor,
                                        focusedIndicatorColor = PermitStatusColors.fieldBackground,
                                        unfocusedIndicatorColor = PermitStatusColors.fieldBackground,
                                        disabledIndicatorColor = PermitStatusColors.fieldBackground
                                    )
                                )

                            // The weighted slot is wider than the icon, so wrapContentSize centres
                            // a 22dp icon in it. A tap on that icon calls showImageDialog.
                            Icon(
                                modifier = Modifier
                                    .weight(0.1f, true)
                                    .wrapContentSize()
                                    .size(22.dp)
                                    .clickable { showImageDialog.invoke() },
                                painter = painterResource(R.drawable.ic_images),
                                contentDescription = null,
                                tint = PermitStatusColors.iconTint
                            )

                            // Horizontal gaps here reuse the vertical padding, divided by 3 here
                            // and by 2 after the send label. Padding on an empty Spacer doubles,
                            // so 9dp of verticalPadding gives a 6dp gap.
                            Spacer(Modifier.padding(info.windowDimensions.verticalPadding / 3))

                            // The label turns to hintText while the trimmed text is blank, but
                            // whether it can be tapped depends only on enableSendBtn.
                            Body2Text(
                                modifier = Modifier
                                    .weight(0.2f, true)
                                    .wrapContentSize()
                                    .clickable(enabled = enableSendBtn.value) {
                                        // Order matters here: validation runs first and
                                        // commentError is read straight after it. The keyboard
                                        // hides only if validateToComment has already set the flag
                                        // to false; a null or true flag keeps the focus.
                                        validateToComment.invoke()
                                        // hide the keyboard once the comment passed validation
                                        if (commentError.value == false) {
                                            keyboardController.clearFocus(false)
                                        }
                                    },
                                text = stringResource(R.string.services_send_comment),
                                maxLines = 3,
                                color = if (commentValue.value.trim().isEmpty())
                                    PermitStatusColors.hintText else PermitStatusColors.actionText,
                                fontWeight = FontWeight.Medium
                            )

                            // A trailing gap of verticalPadding / 2 on each side keeps the send
                            // label off the card's edge.
                            Spacer(Modifier.padding(info.windowDimensions.verticalPadding / 2))
                        }
                    }
                )
            }
        }

    }


}
