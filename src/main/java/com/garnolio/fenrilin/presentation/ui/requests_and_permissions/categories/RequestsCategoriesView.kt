/*
 * Renders a scrollable list whose first entry is a header for the selected service, followed by
 * one clickable card per service in permissionsList. The header shows the service title in the
 * current language and its description with links. Language, selection and list are observable
 * Compose state holders, so a change to any of them recomposes the view. The view never writes to
 * these holders; a tapped card is only reported through onItemClick.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.categories

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import app.util.StringUtils
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.presentation.components.LinkifyText
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo
import com.garnolio.fenrilin.utils.Language

/**
 * If selectedService is null, the header shows empty title and description text instead of
 * failing.
 */
@Composable
fun RequestsCategoriesView(
    language: MutableState<Language>,
    permissionsList: SnapshotStateList<ServicesItem>,
    selectedService: MutableState<ServicesItem?>,
    onItemClick: (ServicesItem) -> Unit,
    ) {
    val dimens = rememberWindowInfo()
    // This one padding value sets the list's side insets, the header spacing, the gaps between
    // cards and, multiplied, the card text padding.
    val verticalPadding = dimens.windowDimensions.verticalPadding

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = verticalPadding, end = verticalPadding)
    ) {
        // The header is a single lazy item, so it scrolls away with the cards.
        item {
            Column(modifier =  Modifier.fillMaxWidth()) {
                // English shows the plain title; every other language prefers titleAr. For
                // example, if titleAr is null and title is "X", the title is "X"; if both are
                // null, it is "".
                val title = if (language.value.getCode() == Language.ENGLISH.getCode()) {
                    selectedService.value?.title ?: ""
                } else {
                    selectedService.value?.titleAr ?: selectedService.value?.title ?: ""
                }
                Body1Text(
                    modifier = Modifier.padding(start = verticalPadding, end = verticalPadding),
                    text = title,
                    color = PermitStatusColors.textColor,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                )
                Spacer(modifier = Modifier.height(dimens.windowDimensions.verticalPadding))
                // maxLines is Int.MAX_VALUE, so long descriptions are never cut short.
                LinkifyText(
                    text = selectedService.value?.description?:"",
                    modifier = Modifier.padding(start = verticalPadding, end = verticalPadding),
                    color = PermitStatusColors.textColor,
                    textAlign = TextAlign.Start,
                    maxLines = Int.MAX_VALUE,
                )
            }
        }
        // Every item needs a non-null id, or the !! throws. Ids must also be unique, because
        // LazyColumn rejects duplicate keys. Stable keys keep each card tied to its service when
        // the list changes.
        itemsIndexed(items = permissionsList, key = { _, item -> item.id!! }) { _, item ->
            Spacer(
                modifier = Modifier.padding(all = verticalPadding)
            )
            // clickable comes after padding, so the side padding is not part of the tap area.
            SolidCard(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentSize()
                    .padding(start = verticalPadding, end = verticalPadding)
                    .clickable {
                        onItemClick(item)
                    }
            ) {
                // Card content follows the layout direction of the current app language
                CompositionLocalProvider(LocalLayoutDirection provides StringUtils.layoutDirection()) {
                    // This uses the same language fallback as the header, applied to each list
                    // item.
                    val title = if (language.value.getCode() == Language.ENGLISH.getCode()) {
                        item.title ?: ""
                    } else {
                        item.titleAr ?: item.title ?: ""
                    }
                    // The text padding is four times the base padding, and the text is centered
                    // whatever the layout direction.
                    Body2Text(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(all = dimens.windowDimensions.verticalPadding * 4),
                        text = title,
                        color = PermitStatusColors.textColor,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
