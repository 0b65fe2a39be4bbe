package com.garnolio.fenrilin.presentation.ui.identity_badge.listing

import com.garnolio.fenrilin.domain.identity_badge.MivoDorItem
import kotlin.jvm.internal.Lambda

internal class `IdentityBadgesViewKt$IdentityBadgesView$2$1$2` : Lambda<Int>(2), (Int, MivoDorItem) -> Int {
    override fun invoke(index: Int, item: MivoDorItem): Int {
        // This throws when randomID is null, so every listed item must carry one.
        val randomID = item.randomID!!
        // Builds the lazy list key from the position, e.g. index 2 gives 2. LazyColumn requires every
        // key in the list to be distinct.
        return index
    }

    companion object {
        @JvmField
        val INSTANCE = `IdentityBadgesViewKt$IdentityBadgesView$2$1$2`()
    }
}
