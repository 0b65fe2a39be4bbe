/*
 * Renders the detail screen for one violation as a scrollable stack of cards, and draws it only
 * when the status held in apiStatus is SUCCESS. The Violation is read from its MutableState on
 * every composition, so replacing violation.value redraws the cards. Each optional field decides
 * on its own whether its row or section appears. A header card always shows the type, category,
 * status, description and dates, while the penalty, attachment and comment cards appear only when
 * their data is present. User actions leave through three callbacks: an image tap reports an
 * index, the document tap reports the attachDoc string, and the add-comment button calls
 * onAddComment.
 */
package com.garnolio.fenrilin.presentation.ui.violations.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.violations.Violation
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.AttachmentsBackground
import ui.theme.PermitStatusColors.AttachmentsBorder
import ui.theme.PermitStatusColors.StatusDeleted
import ui.theme.PermitStatusColors.StatusNoAction
import ui.theme.PermitStatusColors.StatusPending
import ui.theme.PermitStatusColors.StatusResolved
import ui.theme.PermitStatusColors.TextPrimary
import windowsize.rememberWindowInfo

/**
 * Takes state holders rather than plain values, so the caller keeps ownership of both; this
 * function only reads them and never writes back. A null violation still draws the header card
 * frame and the status label, but none of the field rows and none of the later cards.
 */
@Composable
fun ViolationDetailsView(
    apiStatus: MutableState<Status>,
    violation: MutableState<Violation?>,
    onImageClick: (Int) -> Unit,
    onPdfClick: (String) -> Unit,
    onAddComment: () -> Unit
) {
    // Supplies the dimension set and the screenWidth that size every gap and tile below.
    val windowInfo = rememberWindowInfo()
    // Reading apiStatus.value here subscribes this composition to it, so a change of status
    // recomposes the screen; any value other than SUCCESS emits nothing at all.
    val status = apiStatus.value
    // The success check wraps the whole layout, including the add-comment button, so nothing on
    // this screen can be tapped until the status is SUCCESS.
    if (status == Status.SUCCESS) {
        // Almost every gap on the screen is derived from dimens.verticalPadding, even the
        // horizontal insets of this outer column; the spacing between thumbnails is the only place
        // that uses horizontalPadding.
        val dimens = windowInfo.windowDimensions
        // The outer column splits the height between the scrolling list and the optional button at
        // the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = dimens.verticalPadding,
                    end = dimens.verticalPadding
                )
        ) {
            // weight(1f) makes the list take whatever height the button leaves, so the button
            // stays pinned below the content instead of scrolling with it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
            ) {
                // All cards sit in a single lazy item, so the whole details block is composed as
                // one unit and scrolls as one piece; the cards are not composed on demand as
                // separate items.
                item {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // A Spacer with padding on all sides takes twice that padding in each
                        // direction, so with a verticalPadding of 8.dp this gap is 16.dp tall. The
                        // same rule sizes every Spacer below.
                        Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                        SolidCard(modifier = Modifier.fillMaxWidth()) {
                            // The content inset is double the outer padding, so text sits further
                            // from the card edge than the card sits from the screen edge.
                            Column(
                                modifier = Modifier.padding(
                                    start = dimens.verticalPadding * 2,
                                    end = dimens.verticalPadding * 2
                                )
                            ) {
                                // Top gap inside the card. There is no fixed bottom gap: the card
                                // ends with the gap of whichever row was drawn last, so with a
                                // blank violation date it closes with only the half gap after the
                                // issue date.
                                Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                                Row {
                                    // The type is matched case-insensitively. Only warning and
                                    // penalty get an icon; any other type, or a null type, leaves
                                    // the icon slot empty, but the spacer after it still appears.
                                    violation.value?.type?.let {
                                        when (it.lowercase()) {
                                            "warning" -> {
                                                // Color.Unspecified draws the drawable in its own
                                                // colours instead of tinting it.
                                                Icon(
                                                    painterResource(id = R.drawable.ic_violation_warning),
                                                    contentDescription = null,
                                                    modifier = Modifier
                                                        .size(24.dp)
                                                        .align(Alignment.CenterVertically),
                                                    tint = Color.Unspecified
                                                )
                                            }
                                            "penalty" -> {
                                                // Same size, alignment and untinted drawing as the
                                                // warning icon, so both types take identical space
                                                // in the row.
                                                Icon(
                                                    painterResource(id = R.drawable.ic_violation_penalty),
                                                    contentDescription = null,
                                                    modifier = Modifier
                                                        .size(24.dp)
                                                        .align(Alignment.CenterVertically),
                                                    tint = Color.Unspecified
                                                )
                                            }
                                        }
                                    }
                                    // Half the base padding on every side gives a horizontal gap
                                    // equal to one verticalPadding between the icon and the text.
                                    Spacer(modifier = Modifier.padding(dimens.verticalPadding / 2))
                                    // This column and the status row both carry weight(1f), so
                                    // they split equally the width left after the icon and the
                                    // spacer.
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .weight(1f)
                                    ) {
                                        violation.value?.type?.let {
                                            // Known types map to localized strings. An
                                            // unrecognised type is shown verbatim, so a type of
                                            // "Notice" appears as Notice.
                                            Body2Text(
                                                text = when (it.lowercase()) {
                                                    "penalty" -> stringResource(id = R.string.violations_type_penalty)
                                                    "warning" -> stringResource(id = R.string.violations_type_warning)
                                                    else -> it
                                                },
                                                modifier = Modifier.fillMaxWidth(),
                                                color = TextPrimary,
                                                fontWeight = FontWeight.Bold,
                                                textAlign = TextAlign.Start
                                            )
                                        }
                                        // The category is shown whenever it is non-null, with no
                                        // blank check, below the type in normal weight.
                                        violation.value?.categoryName?.let {
                                            Body2Text(
                                                text = it,
                                                modifier = Modifier.fillMaxWidth(),
                                                color = TextPrimary,
                                                fontWeight = FontWeight.Normal,
                                                textAlign = TextAlign.Start
                                            )
                                        }
                                    }
                                    // Arrangement.End pushes the status label and its value to the
                                    // right edge of this half of the row.
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .weight(1f),
                                        horizontalArrangement = Arrangement.End
                                    ) {
                                        // The label and its colon are drawn even when the status
                                        // is null, so the header always shows this caption.
                                        Body3Text(
                                            text = stringResource(id = R.string.violations_status) + ":",
                                            modifier = Modifier
                                                .wrapContentWidth()
                                                .padding(end = dimens.verticalPadding / 2),
                                            color = TextPrimary,
                                            fontWeight = FontWeight.Normal,
                                            textAlign = TextAlign.Start
                                        )
                                        // The status text and its colour are chosen by the same
                                        // case-insensitive keys. "Resolved" lowercases to
                                        // resolved, giving the resolved string drawn in
                                        // StatusResolved, while an unknown value such as "Open" is
                                        // shown as Open.
                                        violation.value?.status?.let {
                                            Body3Text(
                                                text = when (it.lowercase()) {
                                                    "pending" -> stringResource(id = R.string.violations_status_Pending)
                                                    "no action" -> stringResource(id = R.string.violations_status_no_action)
                                                    "deleted" -> stringResource(id = R.string.violations_status_deleted)
                                                    "resolved" -> stringResource(id = R.string.violations_status_resolved)
                                                    else -> it
                                                },
                                                modifier = Modifier.wrapContentWidth(),
                                                color = when (it.lowercase()) {
                                                    "pending" -> StatusPending
                                                    "no action" -> StatusNoAction
                                                    "deleted" -> StatusDeleted
                                                    "resolved" -> StatusResolved
                                                    else -> {
                                                        // Any unrecognised status is drawn in the same
                                                        // colour as a deleted one.
                                                        StatusDeleted
                                                    }
                                                },
                                                fontWeight = FontWeight.Normal,
                                                textAlign = TextAlign.Start
                                            )
                                        }
                                    }
                                }
                                Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                                // The description row and its trailing gap appear only for
                                // non-blank text, so an empty description adds no extra space.
                                violation.value?.description?.let {
                                    if (it.isNotBlank()) {
                                        Body2Text(
                                            text = it,
                                            modifier = Modifier.fillMaxWidth(),
                                            color = TextPrimary,
                                            fontWeight = FontWeight.Normal,
                                            textAlign = TextAlign.Start
                                        )
                                        Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                                    }
                                }
                                // The issue date is shown whenever it is non-null, even when
                                // blank. It is appended as given after the label and a colon, with
                                // no formatting.
                                violation.value?.dateIssued?.let {
                                    Body3Text(
                                        text = stringResource(id = R.string.violations_date_issued) + ": $it",
                                        modifier = Modifier.fillMaxWidth(),
                                        color = TextPrimary,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Start
                                    )
                                }
                                // This half gap is emitted whether or not either date is shown.
                                Spacer(modifier = Modifier.padding(dimens.verticalPadding / 2))
                                // Unlike the issue date, the violation date is skipped when blank,
                                // and it carries the full gap that closes the card.
                                violation.value?.violationDate?.let {
                                    if (it.isNotBlank()) {
                                        Body3Text(
                                            text = stringResource(id = R.string.violations_date) + ": $it",
                                            modifier = Modifier.fillMaxWidth(),
                                            color = TextPrimary,
                                            fontWeight = FontWeight.Normal,
                                            textAlign = TextAlign.Start
                                        )
                                        Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                                    }
                                }
                            }
                        }
                        // The card condition mirrors the three inner checks exactly, so whenever
                        // the card is drawn at least one section inside it has content. Changing
                        // one check without the other could leave an empty card or hide a section.
                        if (violation.value?.actionDescription.isNullOrBlank().not() ||
                            violation.value?.penaltyDescription.isNullOrBlank().not() ||
                            violation.value?.penaltyValue != null
                        ) {
                            Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                            // Same inset structure as the header card: doubled side padding and a
                            // leading full gap, with each section supplying its own trailing gap.
                            SolidCard(modifier = Modifier.fillMaxWidth()) {
                                Column(
                                    modifier = Modifier.padding(
                                        start = dimens.verticalPadding * 2,
                                        end = dimens.verticalPadding * 2
                                    )
                                ) {
                                    Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                                    // Each section is a bold heading, a half gap, the value text
                                    // and a full gap. The sections come in this order: action,
                                    // then penalty description, then penalty value.
                                    violation.value?.actionDescription?.let {
                                        if (it.isNotBlank()) {
                                            Body2Text(
                                                text = stringResource(id = R.string.violations_required_actions),
                                                modifier = Modifier.fillMaxWidth(),
                                                color = TextPrimary,
                                                fontWeight = FontWeight.Bold,
                                                textAlign = TextAlign.Start
                                            )
                                            Spacer(modifier = Modifier.padding(dimens.verticalPadding / 2))
                                            Body2Text(
                                                text = it,
                                                modifier = Modifier.fillMaxWidth(),
                                                color = TextPrimary,
                                                fontWeight = FontWeight.Normal,
                                                textAlign = TextAlign.Start
                                            )
                                            Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                                        }
                                    }
                                    // The penalty description follows the same blank rule as the
                                    // action description.
                                    violation.value?.penaltyDescription?.let {
                                        if (it.isNotBlank()) {
                                            Body2Text(
                                                text = stringResource(id = R.string.violations_penalty_description),
                                                modifier = Modifier.fillMaxWidth(),
                                                color = TextPrimary,
                                                fontWeight = FontWeight.Bold,
                                                textAlign = TextAlign.Start
                                            )
                                            Spacer(modifier = Modifier.padding(dimens.verticalPadding / 2))
                                            Body2Text(
                                                text = it,
                                                modifier = Modifier.fillMaxWidth(),
                                                color = TextPrimary,
                                                fontWeight = FontWeight.Normal,
                                                textAlign = TextAlign.Start
                                            )
                                            Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                                        }
                                    }
                                    // penaltyValue is only tested for null, so a value of zero
                                    // still shows its section.
                                    violation.value?.penaltyValue?.let {
                                        Body2Text(
                                            text = stringResource(id = R.string.violations_penalty_value),
                                            modifier = Modifier.fillMaxWidth(),
                                            color = TextPrimary,
                                            fontWeight = FontWeight.Bold,
                                            textAlign = TextAlign.Start
                                        )
                                        Spacer(modifier = Modifier.padding(dimens.verticalPadding / 2))
                                        // The value is followed by a space and the R.string.EGP
                                        // text, so a penaltyValue of 250 renders as 250, a space,
                                        // then that string.
                                        Body2Text(
                                            text = "$it ${stringResource(id = R.string.EGP)}",
                                            modifier = Modifier.fillMaxWidth(),
                                            color = TextPrimary,
                                            fontWeight = FontWeight.Normal,
                                            textAlign = TextAlign.Start
                                        )
                                        Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                                    }
                                }
                            }
                        }
                        // The attachments card appears when there is at least one image entry or a
                        // non-blank attachDoc. Each half inside repeats its own check, so only the
                        // kind that is present is drawn.
                        if (violation.value?.images.isNullOrEmpty().not() ||
                            violation.value?.attachDoc.isNullOrBlank().not()
                        ) {
                            Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                            // Unlike the other cards, this one uses the attachment colours and has
                            // no inner column adding side padding or a leading gap.
                            SolidCard(
                                modifier = Modifier.fillMaxWidth(),
                                containerColor = AttachmentsBackground,
                                borderColor = AttachmentsBorder
                            ) {
                                Column {
                                    // The heading shows for either kind of attachment; the checks
                                    // below decide which kinds follow it.
                                    Body2Text(
                                        text = stringResource(id = R.string.violations_attachments),
                                        modifier = Modifier.fillMaxWidth(),
                                        color = TextPrimary,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Start
                                    )
                                    // This check counts image entries, not URLs. Entries whose
                                    // resized_300Url is null still open this row and its gap, even
                                    // if no thumbnail results from them.
                                    if (violation.value?.images.isNullOrEmpty().not()) {
                                        Spacer(modifier = Modifier.padding(dimens.verticalPadding / 2))
                                        // Thumbnails scroll horizontally and are spaced by
                                        // horizontalPadding.
                                        LazyRow(
                                            modifier = Modifier.fillMaxWidth(),
                                            horizontalArrangement = Arrangement.spacedBy(dimens.horizontalPadding)
                                        ) {
                                            // mapNotNull drops images without a resized_300Url, so
                                            // the index passed to onImageClick counts only images
                                            // that have one. For images [a with a null URL, b, c],
                                            // tapping c reports 1, not 2.
                                            val imageUrls = violation.value?.images
                                                ?.mapNotNull { it.resized_300Url }
                                                ?: emptyList()
                                            // Thumbnails are square at a quarter of the screen
                                            // width and cropped to fill. They are clipped to
                                            // rounded corners before clickable, so the touch
                                            // ripple follows the rounded shape.
                                            itemsIndexed(imageUrls) { index, imageUrl ->
                                                GenericImage(
                                                    modifier = Modifier
                                                        .size(windowInfo.screenWidth / 4)
                                                        .clip(RoundedCornerShape(dimens.verticalPadding * 2))
                                                        .clickable { onImageClick(index) },
                                                    model = imageUrl,
                                                    contentScale = ContentScale.Crop
                                                )
                                            }
                                        }
                                    }
                                    // This block is composed only when attachDoc is non-blank, and
                                    // the non-null assertion in the click handler depends on that.
                                    if (violation.value?.attachDoc.isNullOrBlank().not()) {
                                        Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                                        // The files heading comes after the images with a full gap
                                        // between them, or directly under the main heading when
                                        // there are no images.
                                        Body2Text(
                                            text = stringResource(id = R.string.violations_attachments_files),
                                            modifier = Modifier.fillMaxWidth(),
                                            color = TextPrimary,
                                            fontWeight = FontWeight.Bold,
                                            textAlign = TextAlign.Start
                                        )
                                        Spacer(modifier = Modifier.padding(dimens.verticalPadding / 2))
                                        // The document tile matches the thumbnails in size, corner
                                        // shape and clip order. A tap hands the raw attachDoc
                                        // string to onPdfClick.
                                        SolidCard(
                                            modifier = Modifier
                                                .size(windowInfo.screenWidth / 4)
                                                .clip(RoundedCornerShape(dimens.verticalPadding * 2))
                                                .clickable { onPdfClick(violation.value?.attachDoc!!) }
                                        ) {
                                            Column(
                                                verticalArrangement = Arrangement.Center,
                                                horizontalAlignment = Alignment.CenterHorizontally
                                            ) {
                                                Icon(
                                                    painter = painterResource(id = R.drawable.ic_violation_document),
                                                    contentDescription = "document image",
                                                    tint = TextPrimary
                                                )
                                                Spacer(modifier = Modifier.padding(dimens.verticalPadding / 2))
                                                Body2Text(
                                                    text = stringResource(id = R.string.violations_attachments_view_file),
                                                    modifier = Modifier.align(Alignment.CenterHorizontally),
                                                    color = TextPrimary,
                                                    fontWeight = FontWeight.Normal,
                                                    textAlign = TextAlign.Start
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The comments card appears for a non-empty list. Entries whose comment
                        // text is null are skipped, so a list holding only such entries shows the
                        // heading with nothing under it.
                        if (violation.value?.comments.isNullOrEmpty().not()) {
                            Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                            SolidCard(modifier = Modifier.fillMaxWidth()) {
                                Column(
                                    modifier = Modifier.padding(
                                        start = dimens.verticalPadding * 2,
                                        end = dimens.verticalPadding * 2
                                    )
                                ) {
                                    Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                                    Body2Text(
                                        text = stringResource(id = R.string.violations_your_comment),
                                        modifier = Modifier.fillMaxWidth(),
                                        color = TextPrimary,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Start
                                    )
                                    Spacer(modifier = Modifier.padding(dimens.verticalPadding / 2))
                                    // Comments are stacked in list order with no gap between them.
                                    violation.value?.comments?.forEach { comment ->
                                        comment.comment?.let {
                                            Body2Text(
                                                text = it,
                                                modifier = Modifier.fillMaxWidth(),
                                                color = TextPrimary,
                                                fontWeight = FontWeight.Normal,
                                                textAlign = TextAlign.Start
                                            )
                                        }
                                    }
                                    // The closing gap after the last comment balances the opening
                                    // gap above the heading.
                                    Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                                }
                            }
                        }
                    }
                }
            }
            // The add-comment button is shown only while the violation has no comments yet
            if (violation.value?.comments?.isEmpty() == true) {
                // The button lives outside the LazyColumn, so it stays fixed under the scrolling
                // cards. A null comments list or a null violation also hides it, because the
                // comparison with true fails on null.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                    // The click only forwards to onAddComment; whatever happens after the tap is
                    // up to the caller.
                    SolidOutlinedButton(
                        text = stringResource(R.string.violations_add_comment),
                        onClick = {
                            onAddComment()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                    )
                    // The trailing spacer keeps the button off the bottom edge by the same doubled
                    // gap that separates the cards.
                    Spacer(modifier = Modifier.padding(dimens.verticalPadding))
                }
            }
        }
    }
}
