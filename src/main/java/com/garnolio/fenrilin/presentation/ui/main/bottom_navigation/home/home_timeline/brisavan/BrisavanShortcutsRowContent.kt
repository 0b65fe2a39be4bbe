/*
 * Adds one lazy-list item holding up to four shortcut tiles, in the order first, second, third,
 * then the fixed beach conditions tile. Each of the first three shows only when its icon state is
 * not -1 and its label state is non-null, and each tile calls its own click callback. The icon and
 * label values come from mutable state read inside the item, so changing them recomposes the
 * tiles. showLanriNor is a plain value fixed when this object is built.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan.components.BrisavanShortcutItem
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors

private class BrisavanShortcutsRowContent(
    private val firstIconRes: MutableState<Int>,
    private val firstLabel: MutableState<String?>,
    private val secondIconRes: MutableState<Int>,
    private val secondLabel: MutableState<String?>,
    private val thirdIconRes: MutableState<Int>,
    private val thirdLabel: MutableState<String?>,
    private val showLanriNor: Boolean,
    private val onLanriNorClick: () -> Unit,
    private val onFirstShortcutClick: () -> Unit,
    private val onSecondShortcutClick: () -> Unit,
    private val onThirdShortcutClick: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // All tiles share a single item, so the lazy list treats them as one entry.
        scope.item {
            // An icon of -1 means the shortcut is not set
            if (firstIconRes.value != -1) {
                // A shortcut with an icon but a null label is also skipped; for example, a set
                // icon with a null label shows nothing for this slot.
                firstLabel.value?.let {
                    BrisavanShortcutItem(
                        modifier = Modifier,
                        icon = firstIconRes.value,
                        title = it,
                        background = PermitStatusColors.firstShortcutBackground,
                        onClick = onFirstShortcutClick
                    )
                }
            }

            if (secondIconRes.value != -1) {
                secondLabel.value?.let {
                    BrisavanShortcutItem(
                        modifier = Modifier,
                        icon = secondIconRes.value,
                        title = it,
                        background = PermitStatusColors.secondShortcutBackground,
                        onClick = onSecondShortcutClick
                    )
                }
            }

            if (thirdIconRes.value != -1) {
                thirdLabel.value?.let {
                    BrisavanShortcutItem(
                        modifier = Modifier,
                        icon = thirdIconRes.value,
                        title = it,
                        background = PermitStatusColors.thirdShortcutBackground,
                        onClick = onThirdShortcutClick
                    )
                }
            }

            // Unlike the other tiles, this one uses a bundled drawable and a string resource
            // resolved during composition rather than state values.
            if (showLanriNor) {
                BrisavanShortcutItem(
                    modifier = Modifier,
                    icon = R.drawable.ic_beach_conditions_icon,
                    title = stringResource(R.string.beach_conditions),
                    background = PermitStatusColors.lanriNorBackground,
                    onClick = onLanriNorClick
                )
            }
        }
    }
}
