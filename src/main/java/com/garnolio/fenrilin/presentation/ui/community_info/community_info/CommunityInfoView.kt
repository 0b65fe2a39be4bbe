/*
 * Renders a full-size scrollable list holding one padded column with up to three clickable
 * entries: phone directory, community guidelines and map. Each entry appears only when its flag is
 * true and has a 30dp spacer above it. The window's verticalPadding is used as the column's start
 * and end padding, and twice that value is applied around each entry. Clicking an entry passes its
 * CommunityInfoType to the caller's onItemClick, so the caller decides what happens next.
 */
package com.garnolio.fenrilin.presentation.ui.community_info.community_info

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.item.ClickableText
import com.garnolio.fenrilin.utils.CommunityInfoType
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

class CommunityInfoView {
    /**
     * The function has the same name as its class, which lint reports; this annotation silences
     * that check.
     */
    @SuppressLint("NotConstructor")
    @Composable
    fun CommunityInfoView(
        showPhoneDirectory: Boolean,
        showGuidelines: Boolean,
        showMap: Boolean,
        onItemClick: (type: CommunityInfoType) -> Unit
    ) {
        // This window info is read once per composition and supplies both the column padding and
        // the per-entry padding.
        val windowInfo = rememberWindowInfo()
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // All entries sit in a single lazy item, so the list scrolls as one block and the
            // entries are not composed lazily one by one.
            item {
                Column(
                    modifier = Modifier
                        .padding(
                            start = windowInfo.windowDimensions.verticalPadding,
                            end = windowInfo.windowDimensions.verticalPadding
                        )
                ) {
                    // If all three flags are false, the column is empty and only the list remains.
                    if (showPhoneDirectory) {
                        Spacer(Modifier.padding(top = 30.dp))

                        // The padding is twice verticalPadding, so a verticalPadding of 8dp gives
                        // 16dp on every side; remember keyed on onItemClick keeps the same click
                        // lambda until the caller passes a new callback.
                        ClickableText(
                            modifier = Modifier.padding(all = windowInfo.windowDimensions.verticalPadding * 2),
                            text = stringResource(id = R.string.community_info_phone_directory),
                            onClick = remember(onItemClick) { { onItemClick(CommunityInfoType.PHONE_DIRECTORY) } }
                        )

                    }

                    if (showGuidelines) {
                        Spacer(Modifier.padding(top = 30.dp))
                        // This follows the same spacer, padding and remember pattern as the phone
                        // entry, but sends COMMUNITY_GUIDELINES.
                        ClickableText(
                            modifier = Modifier.padding(all = windowInfo.windowDimensions.verticalPadding * 2),
                            text = stringResource(id = R.string.community_info_community_guidelines),
                            onClick = remember(onItemClick) { { onItemClick(CommunityInfoType.COMMUNITY_GUIDELINES) } }
                        )

                    }


                    if (showMap) {
                        Spacer(Modifier.padding(top = 30.dp))
                        // This is the same pattern again, sending MAP.
                        ClickableText(
                            modifier = Modifier.padding(all = windowInfo.windowDimensions.verticalPadding * 2),
                            text = stringResource(id = R.string.community_info_map),
                            onClick = remember(onItemClick) { { onItemClick(CommunityInfoType.MAP) } }
                        )

                    }
                }
            }
        }
    }
}
