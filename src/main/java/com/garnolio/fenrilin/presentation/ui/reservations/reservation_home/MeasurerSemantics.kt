/*
 * Semantics block that forwards its receiver and the stored Measurer to i4.s_2.a;
 * CategoryItemLayout attaches it to its layout modifier.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.reservation_home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer

class MeasurerSemantics(
    private val measurer: Measurer,
) : SemanticsPropertyReceiver.() -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        i4.s_2.a(semantics, measurer)
    }
}
