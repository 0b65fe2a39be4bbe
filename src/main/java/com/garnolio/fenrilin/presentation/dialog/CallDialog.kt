/*
 * Shows a Material alert dialog whose only content is one scrolling list: a bold localized call
 * heading, an optional description, then a tappable row for each phone number that dials it
 * through StringUtils.callPhoneNumber. Every gap, inset and the corner radius is derived from the
 * window's horizontal spacing, so the layout scales with the window. The dialog keeps no state of
 * its own and leaves dismissal to the caller's onDismiss.
 */
package com.garnolio.fenrilin.presentation.dialog

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import ui.theme.PermitStatusColors
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo
import app.util.StringUtils

@Composable
fun CallDialog(
    phoneList: ArrayList<String>,
    description: String? = null,
    titleColor: Color = PermitStatusColors.DefaultTextColor,
    bodyColor: Color = PermitStatusColors.DefaultTextColor,
    maxLines: Int = 3,
    onDismiss: () -> Unit,
) {
    // For example, a spacing of 8.dp gives 16.dp description insets and 16.dp corner radius.
    val windowInfo = rememberWindowInfo()
    // Captured during composition because the click lambda runs later, outside composition, where
    // LocalContext cannot be read.
    val context: Context = LocalContext.current
    val horizontalSpace = windowInfo.windowDimensions.horizontalSpacing
    // Title and text are null, so the heading and numbers sit together in the buttons slot and
    // scroll as one list.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        buttons = {
            LazyColumn {
                item {
                    Column {
                        Spacer(modifier = Modifier.height(horizontalSpace))
                        // The heading always allows three lines; the maxLines parameter applies
                        // only to the description and number rows.
                        Body1Text(text = stringResource(id = R.string.call),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding()
                                .align(Alignment.CenterHorizontally),
                            color = titleColor,
                            style = MaterialTheme.typography.h5,
                            fontWeight = FontWeight.Bold,
                            maxLines = 3)
                        Spacer(modifier = Modifier.height(horizontalSpace))
                        // Both null and empty descriptions skip the text and its trailing spacer.
                        if (!description.isNullOrEmpty()) {
                            Body2Text(text = description,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = horizontalSpace * 2, end = horizontalSpace * 2),
                                color = bodyColor,
                                fontWeight = FontWeight.Normal,
                                maxLines = maxLines)
                            // Padding on an empty Spacer applies to both top and bottom, so this
                            // gap is twice horizontalSpace.
                            Spacer(modifier = Modifier.padding(horizontalSpace))
                        }
                    }
                }
                // Keys are positions, not numbers, so duplicate numbers in the list still get
                // distinct keys.
                itemsIndexed(items = phoneList, key = { index, item -> index }) { index, item ->
                    Body2Text(
                        text = item,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontalSpace)
                            .clickable(onClick = { StringUtils.callPhoneNumber(context, item) }),
                        color = bodyColor,
                        fontWeight = FontWeight.Normal,
                        maxLines = maxLines)
                    // As padding on both sides, this gives a full horizontalSpace above the
                    // divider, e.g. 8.dp at 8.dp spacing.
                    Spacer(modifier = Modifier.padding(horizontalSpace / 2))
                    // Dividers go only between rows: with three numbers, indices 0 and 1 get one
                    // and index 2 does not.
                    if (index < phoneList.lastIndex) {
                        Divider(modifier = Modifier.padding(),
                            color = PermitStatusColors.DividerColor, thickness = 1.dp)
                    }
                    // A height rather than padding, so only half the spacing, e.g. 4.dp, follows
                    // the divider.
                    Spacer(modifier = Modifier.height(horizontalSpace / 2))
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(),
        title = null,
        text = null,
        shape = RoundedCornerShape(horizontalSpace * 2)
    )
}
