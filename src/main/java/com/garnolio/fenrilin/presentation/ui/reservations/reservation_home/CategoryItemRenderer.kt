/*
 * Draws the grid cell at one index. It reads the category from the shared list and shows a
 * clickable SolidCard one fifth of the screen height tall; the card's content is a
 * CategoryItemLayout for that category, and its click goes through a CategoryClickHandler.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.reservation_home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier

import com.garnolio.fenrilin.domain.reservation.categories.CategoryData
import com.garnolio.fenrilin.presentation.components.card.SolidCard

import windowsize.WindowInfo as Dimensions

class CategoryItemRenderer(
    private val categories: SnapshotStateList<CategoryData>,
    private val dimens: Dimensions,
    private val onClick: (CategoryData) -> Unit,
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {

    /**
     * When the caller left the scope bits unset, the scope is compared, giving 4 if it changed and
     * 2 if not; the index bits work the same way with 32 and 16.
     */
    override fun invoke(itemScope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        // Skip only when neither the item scope nor the index changed.
        val dirty = if ((changed and 6) == 0) {
            (if (composer.changed(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        val dirtyWithIndex = if ((changed and 0x30) == 0) {
            dirty or (if (composer.changed(index)) 32 else 16)
        } else {
            dirty
        }
        // Skipping needs the masked value to be exactly 146: scope and index unchanged, bit 0x80
        // set and bit 1 clear. For example, changed 0x80 with both unchanged yields 0x80, 2 and
        // 16, which sum to 146.
        if ((dirtyWithIndex and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item = categories[index]
            val modifier = Modifier
            val dimens = this.dimens
            SolidCard(
                modifier.padding(dimens.spacing.medium)
                    .fillMaxWidth()
                    .height(dimens.screenHeight / 5.0f)
                    .clickable(onClick = CategoryClickHandler(onClick, item)),
                0L,
                null,
                0.0f,
                0L,
                i2.a_2.b(composer, -439609828, CategoryItemLayout(dimens, item)),
                composer,
                196608,
                30
            )
        }
    }
}
