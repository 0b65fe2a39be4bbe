/*
 * Adapts the two-argument key function to the index-only form the lazy list asks for, reading the
 * item at that index from the list.
 */
package com.garnolio.fenrilin.presentation.ui.identity_badge.listing

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garnolio.fenrilin.domain.identity_badge.MivoDorItem
import kotlin.jvm.internal.Lambda

public class `IdentityBadgesViewKt$IdentityBadgesView$2$invoke$lambda$1$$inlined$itemsIndexed$default$1`(
    key: (Int, MivoDorItem) -> Any,
    items: SnapshotStateList<MivoDorItem>
) : Lambda<Any>(1), (Int) -> Any {
    @JvmField
    val key: (Int, MivoDorItem) -> Any = key

    @JvmField
    val items: List<MivoDorItem> = items

    /**
     * The index must lie in 0 until items.size, or the list lookup throws.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
