/*
 * Content-type function for the badge rows: every index yields null, so all rows share one content
 * type.
 */
package com.garnolio.fenrilin.presentation.ui.identity_badge.listing

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garnolio.fenrilin.domain.identity_badge.MivoDorItem
import kotlin.jvm.internal.Lambda

public class `IdentityBadgesViewKt$IdentityBadgesView$2$invoke$lambda$1$$inlined$itemsIndexed$default$2`(
    items: SnapshotStateList<MivoDorItem>
) : Lambda<Any?>(1), (Int) -> Any? {
    @JvmField
    val items: List<MivoDorItem> = items

    override fun invoke(index: Int): Any? {
        // The item is read, but all items share no content type
        items[index]
        // The lookup above still throws for an index outside the list, before null can be
        // returned.
        return null
    }
}
