/*
 * Renders one complaint as a card. A left column stacks the localized category, the optional unit,
 * the translated status, the creation time, the optional description and, for closed complaints, a
 * read-only rating. A trailing overflow icon opens a one-item menu whose only action is delete.
 * The caller supplies the language code and an already formatted creation time, so the only text
 * mapping done here is for the status. Whether the menu is open is held in a local remembered
 * boolean, and choosing delete closes the menu before control passes to onMenuClick.
 */
package com.garnolio.fenrilin.presentation.ui.complaints.complaint_details.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.domain.complaints.all_complaints.ComplaintsItem
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.dialog.rate_dialog.RateView
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo
import com.garnolio.marsaBaghush.R
import java.util.Locale

@Composable
fun ComplaintsDetailsItemCompose(
    complaintItem: ComplaintsItem,
    lang: String,
    complaintsCreationTime: String?,
    onMenuClick: () -> Unit,
) {
    // Kept with remember so the open/closed flag survives recomposition; the icon toggles it,
    // while dismissing the menu or choosing its item reset it to false.
    val menuExpanded = remember { mutableStateOf(false) }
    // All padding in the card comes from these window dimensions, so spacing scales with the
    // screen size class instead of using fixed dp values.
    val windowDimensions = rememberWindowInfo().windowDimensions
    SolidCard(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(windowDimensions.horizontalPadding),
        ) {
            // weight(1f) gives this column all the width left after the icon Box, so long text
            // wraps inside it instead of pushing the menu icon off the card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // For lang "en" this shows category, or an empty string if it is null. Any other
                // lang prefers categoryAr; if that is null it falls back to category through a
                // string template, which turns a null category into the text "null".
                Body2Text(
                    text = if (lang == "en") complaintItem.category ?: "" else complaintItem.categoryAr
                        ?: "${complaintItem.category}",
                    textColor = PermitStatusColors.DarkText,
                    modifier = Modifier.fillMaxWidth(),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )
                // A zero-size Spacer with uniform padding takes up the padding on both sides. For
                // example, verticalPadding 16.dp becomes 8.dp per side, which is a 16.dp gap.
                Spacer(
                    modifier = Modifier.padding(
                        windowDimensions.verticalPadding.div(2)
                    )
                )
                // This row is drawn only when both unit and its unitName are non-null; otherwise
                // the next row follows directly.
                complaintItem.unit?.unitName?.let {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Body3Text(
                            text = stringResource(id = R.string.services_unit),
                            textColor = PermitStatusColors.DarkText,
                            modifier = Modifier.wrapContentWidth(),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                        Body3Text(
                            text = it,
                            textColor = PermitStatusColors.DarkText,
                            modifier = Modifier.wrapContentWidth(),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                    }
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Body3Text(
                        text = stringResource(id = R.string.services_status),
                        textColor = PermitStatusColors.DarkText,
                        modifier = Modifier.wrapContentWidth(),
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                    // The status is lowercased with an English locale so that matching does not
                    // depend on the device locale. For example, "In Progress" becomes "in
                    // progress" and picks the in-progress string. Any status outside the six
                    // listed cases is shown as its own raw text, untranslated.
                    Body3Text(
                        text = when (complaintItem.status.toString().lowercase(Locale("en"))) {
                            "open" -> {
                                stringResource(id = R.string.requests_status_open)
                            }
                            "in progress" -> {
                                stringResource(id = R.string.requests_status_in_progress)
                            }
                            "closed" -> {
                                stringResource(id = R.string.requests_status_close)
                            }
                            "re-opened" -> {
                                stringResource(id = R.string.requests_status_reopened)
                            }
                            "rejected" -> {
                                stringResource(id = R.string.requests_status_rejected)
                            }
                            "approved" -> {
                                stringResource(id = R.string.requests_status_approved)
                            }
                            else -> {
                                "${complaintItem.status}"
                            }
                        },
                        textColor = PermitStatusColors.StatusText,
                        modifier = Modifier.wrapContentWidth(),
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Body3Text(
                        text = stringResource(id = R.string.complaint_creation_time),
                        textColor = PermitStatusColors.DarkText,
                        modifier = Modifier.wrapContentWidth(),
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                    // When the creation time is null the label is still drawn, but nothing appears
                    // beside it.
                    complaintsCreationTime?.let {
                        Body3Text(
                            text = it,
                            textColor = PermitStatusColors.DarkText,
                            modifier = Modifier.wrapContentWidth(),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                    }
                }

                // When description is null the whole row, label included, is left out.
                complaintItem.description?.let {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Body3Text(
                            text = stringResource(id = R.string.detail),
                            textColor = PermitStatusColors.DarkText,
                            modifier = Modifier.wrapContentWidth(),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                        Body3Text(
                            text = it,
                            textColor = PermitStatusColors.DarkText,
                            modifier = Modifier.wrapContentWidth(),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                    }
                }

                // This second gap separates the text rows from the rating view, or from the card's
                // bottom padding when no rating is shown.
                Spacer(
                    modifier = Modifier.padding(
                        windowDimensions.verticalPadding.div(2)
                    )
                )
                // Only closed complaints with a real rating show the (read-only) rating view
                if (complaintItem.status.toString().lowercase(Locale("en")) == "closed") {
                    // A rating is drawn only for closed complaints whose rate is neither 0 nor -1,
                    // and the let skips null. For example, rate 4 shows four via RateView with
                    // enable false and a no-op click, so it cannot be changed here.
                    if (complaintItem.rate != 0 && complaintItem.rate != -1) {
                        complaintItem.rate?.let { rateIt ->
                            RateView(
                                rate = rateIt.toInt(),
                                enable = false,
                                onClickAction = {}
                            )
                        }
                    }
                }
            }

            // Wrapping the icon and the menu in one Box anchors the dropdown to the icon's
            // position.
            Box {
                // The null passed positionally is the contentDescription, so accessibility
                // services get no label for this icon.
                Icon(
                    imageVector = Icons.Filled.MoreVert,
                    null,
                    modifier = Modifier.clickable {
                        // Toggling rather than setting true means a second tap on the icon closes
                        // an open menu.
                        menuExpanded.value = !menuExpanded.value
                    },
                    tint = PermitStatusColors.IconTint
                )
                // onDismissRequest covers taps outside the menu and the back action, so the flag
                // never stays true after the menu disappears.
                DropdownMenu(
                    expanded = menuExpanded.value,
                    onDismissRequest = { menuExpanded.value = false },
                    modifier = Modifier,
                    containerColor = PermitStatusColors.MenuBackground,
                ) {
                    // The menu is closed before onMenuClick runs, so it is already hidden whatever
                    // the callback does next, for example opening a dialog or removing this item
                    // from the list.
                    DropdownMenuItem(
                        text = { Text(text = stringResource(id = R.string.delete)) },
                        onClick = {
                            menuExpanded.value = false
                            onMenuClick()
                        }
                    )
                }
            }
        }
    }
}
