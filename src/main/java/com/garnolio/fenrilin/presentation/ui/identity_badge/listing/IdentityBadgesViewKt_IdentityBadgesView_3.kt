/*
 * Restart callback for IdentityBadgesView. When that scope must recompose, it calls the function
 * again with the boolean state, items and onClick it captured.
 */
package com.garnolio.fenrilin.presentation.ui.identity_badge.listing

import a2.v0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.updateChangedFlags
import com.garnolio.fenrilin.domain.identity_badge.MivoDorItem
import kotlin.jvm.internal.Lambda

internal class `IdentityBadgesViewKt$IdentityBadgesView$3`(
    changed: Int,
    booleanState: v0_2<Boolean>,
    items: SnapshotStateList<MivoDorItem>?,
    onClick: (MivoDorItem) -> Unit
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    @JvmField
    val items: SnapshotStateList<MivoDorItem>? = items

    @JvmField
    val booleanState: v0_2<Boolean> = booleanState

    @JvmField
    val onClick: (MivoDorItem) -> Unit = onClick

    @JvmField
    val changed: Int = changed

    override fun invoke(composer: Composer, force: Int) {
        // The stored changed flags get their lowest bit set before updateChangedFlags is applied.
        // The force argument passed to invoke is not used.
        IdentityBadgesViewKt.IdentityBadgesView(
            updateChangedFlags(changed or 1), composer, booleanState, items, onClick
        )
    }
}
