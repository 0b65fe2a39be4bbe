/*
 * Fills the lazy list for the identity badge listing. When there are at least two items, it emits
 * one header item and then one row per item. Each row is keyed by its index, shares a null content
 * type, shows the item's unit name and calls onClick with that item.
 */
package com.garnolio.fenrilin.presentation.ui.identity_badge.listing

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garnolio.fenrilin.domain.identity_badge.MivoDorItem
import kotlin.jvm.internal.Lambda
import windowsize.WindowInfo

internal class `IdentityBadgesViewKt$IdentityBadgesView$2`(
    @JvmField val items: SnapshotStateList<MivoDorItem>?,
    @JvmField val sizes: WindowInfo,
    @JvmField val onClick: (MivoDorItem) -> Unit
) : Lambda<Unit>(1), (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        val items = this.items
        // The two size checks together let through only lists of two or more items. With a null
        // list, 0 items or 1 item, nothing is emitted at all.
        if (items != null && items.size != 1 && items.size >= 1) {
            val sizes = this.sizes
            lazyColumn.item(
                null, null,
                composableLambdaInstance(
                    -174061193, true,
                    `IdentityBadgesViewKt$IdentityBadgesView$2$1$1`(sizes)
                )
            )
            val size: Int = items.size
            // The key class returns the row index, so index 2 gets key 2. It throws first if the
            // item's randomID is null.
            val key: ((Int, MivoDorItem) -> Int)? = `IdentityBadgesViewKt$IdentityBadgesView$2$1$2`.INSTANCE
            lazyColumn.items(
                size,
                if (key != null) {
                    `IdentityBadgesViewKt$IdentityBadgesView$2$invoke$lambda$1$$inlined$itemsIndexed$default$1`(key, items)
                } else {
                    null
                },
                `IdentityBadgesViewKt$IdentityBadgesView$2$invoke$lambda$1$$inlined$itemsIndexed$default$2`(items),
                composableLambdaInstance(
                    -1091073711, true,
                    `IdentityBadgesViewKt$IdentityBadgesView$2$invoke$lambda$1$$inlined$itemsIndexed$default$3`(sizes, items, onClick)
                )
            )
        }
    }
}
