/*
 * Renders one badge row. It first works out which inputs changed and skips the row when none did.
 * Otherwise it shows the item's unit name as clickable text, followed by padding of twice the
 * medium spacing. A click calls onClick with the row's item.
 */
package com.garnolio.fenrilin.presentation.ui.identity_badge.listing

import androidx.activity.u_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.garnolio.fenrilin.domain.identity_badge.MivoDorItem
import com.garnolio.fenrilin.presentation.components.item.ClickableTextKt
import kotlin.jvm.internal.Lambda
import windowsize.WindowInfo

public class `IdentityBadgesViewKt$IdentityBadgesView$2$invoke$lambda$1$$inlined$itemsIndexed$default$3`(
    sizes: WindowInfo,
    items: SnapshotStateList<MivoDorItem>,
    onClick: (MivoDorItem) -> Unit
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {
    @JvmField
    val items: List<MivoDorItem> = items

    @JvmField
    val sizes: WindowInfo = sizes

    @JvmField
    val onClick: (MivoDorItem) -> Unit = onClick

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // When the caller left the scope bits unset, the composer compares the scope and records 4
        // if it changed or 2 if it did not.
        val dirty: Int = if ((changed and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        // The index gets the same treatment: 32 if it changed, 16 if not.
        val dirtyWithIndex = if ((changed and 0x30) == 0) {
            dirty or (if (composer.changed(index)) 32 else 16)
        } else {
            dirty
        }
        // A result of 146 requires both unchanged markers, 2 and 16. A changed index sets 32
        // instead of 16, so the masked value differs and the row recomposes.
        if ((dirtyWithIndex and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item: MivoDorItem = items[index]
            val width: Float = sizes.spacing.medium * 2f
            val modifier = PaddingKt.d(Modifier, width)
            // Throws if the item has no unit or the unit has no name.
            val unitName = item.unit?.unitName!!
            ClickableTextKt.ClickableText(
                modifier,
                unitName,
                false,
                `IdentityBadgesViewKt$IdentityBadgesView$2$1$3$1`(onClick, item),
                composer,
                0,
                4
            )
            u_2.b(PaddingKt.d(Modifier, sizes.spacing.medium * 2f), composer)
        }
    }
}
