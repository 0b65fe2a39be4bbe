/*
 * Draws one comment as a card: a header row with the commenter's avatar, name and time, an
 * optional delete menu, and the comment body below. Most spacing is derived from verticalPadding
 * in the dimensions that rememberWindowInfo returns, as halves or doubles of it. The only local
 * state is menuExpanded, which the icon toggles and which dismissing the menu or choosing delete
 * resets. Deletion itself is handed back to the caller through onDeleteCommentClick, which
 * receives the whole item.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.common.CommentsItem
import com.garnolio.fenrilin.presentation.components.LinkifyText
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.utils.Language
import com.garnolio.marsaBaghush.R
import app.util.StringUtils.detectLanguage
import ui.theme.PermitStatusColors
import windowsize.Dimensions as WindowDimension
import windowsize.rememberWindowInfo

/**
 * currentUserId may be null; the check below is plain equality, so a null currentUserId still
 * shows the menu when the comment's user_id is also null.
 */
@Composable
fun CommentItem(
    currentUserId: String?,
    commentsItem: CommentsItem,
    onDeleteCommentClick: (CommentsItem) -> Unit
) {
    val windowInfo = rememberWindowInfo()
    // remember keeps the open/closed flag across recompositions of this call site, and the menu
    // starts closed.
    val menuExpanded = remember {
        mutableStateOf(false)
    }
    val windowDimension: WindowDimension = windowInfo.windowDimensions
    // This zero-size Spacer is placed in the caller's layout before the card, not inside it; with
    // padding of half verticalPadding on every side, a verticalPadding of 16.dp gives 8.dp per
    // side, 16.dp of space in each direction.
    Spacer(
        modifier = Modifier
            .padding(
                windowDimension.verticalPadding.div(2)
            )
    )
    // The card is inset by twice verticalPadding on the left and right, for example 32.dp per side
    // when verticalPadding is 16.dp.
    SolidCard(
        modifier = Modifier
            .padding(
                start = windowDimension.verticalPadding.times(2),
                end = windowDimension.verticalPadding.times(2)
            )
            .fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier
                .padding(
                    windowDimension.verticalPadding.div(2)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        start = 4.dp,
                        top = 4.dp,
                        end = 4.dp
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The avatar is a square one eighth of the screen width (360.dp gives 45.dp). Its
                // corner radius is twice verticalPadding, so a large padding rounds the square
                // toward a circle.
                Surface(
                    modifier = Modifier.size(
                        windowInfo.screenWidth / 8
                    ),
                    shape = RoundedCornerShape(
                        windowDimension.verticalPadding.times(2)
                    ),
                    border = BorderStroke(2.dp, PermitStatusColors.avatarBorder),
                ) {
                    // A missing image object or URL becomes an empty model string, and the person
                    // placeholder drawable is passed along for GenericImage to use.
                    GenericImage(
                        modifier = Modifier,
                        model = commentsItem.imagesObject?.resized_160Url ?: "",
                        placeholder = R.drawable.placeholder_person
                    )
                }
                // In a Row this fraction applies to the width left after the avatar, so the text
                // column takes 90% of it and leaves room for the menu icon at the end.
                Column(
                    modifier = Modifier.fillMaxWidth(0.9f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // When userName is null, the name line is left out entirely and the time line
                    // moves up.
                    commentsItem.userName?.let { username ->
                        Body2Text(
                            text = username,
                            color = PermitStatusColors.secondaryText,
                            fontWeight = FontWeight.Bold,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            textAlign = TextAlign.Start,
                            modifier = Modifier.padding(
                                start = windowDimension.verticalPadding.div(2),
                                end = windowDimension.verticalPadding.div(2),
                                top = 0.dp
                            )
                        )
                    }
                    // commentTime is shown exactly as stored and is never formatted here; past two
                    // lines it is cut off with an ellipsis.
                    Body3Text(
                        text = commentsItem.commentTime,
                        color = PermitStatusColors.secondaryText,
                        fontWeight = FontWeight.Normal,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Start,
                        modifier = Modifier.padding(
                            start = windowDimension.verticalPadding.div(2),
                            end = windowDimension.verticalPadding.div(2),
                            top = 0.dp
                        )
                    )
                }
                // Only the author of the comment gets the delete menu
                if (commentsItem.user_id == currentUserId) {
                    Box(
                        modifier = Modifier
                    ) {
                        Icon(
                            imageVector = Icons.Default.MoreVert,
                            contentDescription = null,
                            modifier = Modifier.clickable {
                                // Each tap flips the flag, so a second tap on the icon closes a
                                // menu that is already open.
                                menuExpanded.value = !menuExpanded.value
                            },
                            tint = PermitStatusColors.iconTint
                        )
                        // A tap outside the menu or the back action calls onDismissRequest, which
                        // only closes the menu and never deletes.
                        DropdownMenu(
                            expanded = menuExpanded.value,
                            onDismissRequest = { menuExpanded.value = false },
                            modifier = Modifier
                        ) {
                            // The menu is closed before the callback runs, so it is not left open
                            // if the comment is still on screen afterwards.
                            DropdownMenuItem(
                                onClick = {
                                    menuExpanded.value = false
                                    onDeleteCommentClick(commentsItem)
                                }
                            ) {
                                Text(
                                    text = stringResource(id = R.string.delete),
                                    color = PermitStatusColors.deleteText,
                                    style = MaterialTheme.typography.body2
                                )
                            }
                        }
                    }
                }
            }
            // When comment is null, no body is drawn and the card ends after the header row.
            commentsItem.comment?.let {
                // Only text that detectLanguage reports as English is left-aligned; any other
                // result goes to the right. Unlimited lines and visible overflow mean long
                // comments are never truncated.
                LinkifyText(
                    text = it,
                    modifier = Modifier
                        .padding(
                            all = 8.dp
                        )
                        .fillMaxSize(),
                    color = PermitStatusColors.secondaryText,
                    style = MaterialTheme.typography.body1,
                    // Align the comment by the language it is written in
                    textAlign = if (detectLanguage(it) == Language.ENGLISH) TextAlign.Left else TextAlign.Right,
                    maxLines = Int.MAX_VALUE,
                    overflow = TextOverflow.Visible,
                    softWrap = true,
                )
            }
        }
    }
}
