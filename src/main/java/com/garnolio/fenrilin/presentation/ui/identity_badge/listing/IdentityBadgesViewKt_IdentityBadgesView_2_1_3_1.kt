/*
 * Click callback bound to one row's item: invoking it passes that item to onClick, so each row
 * reports its own item.
 */
package com.garnolio.fenrilin.presentation.ui.identity_badge.listing

import com.garnolio.fenrilin.domain.identity_badge.MivoDorItem
import kotlin.jvm.internal.Lambda

internal class `IdentityBadgesViewKt$IdentityBadgesView$2$1$3$1`(
    @JvmField val onClick: (MivoDorItem) -> Unit,
    @JvmField val item: MivoDorItem
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}
