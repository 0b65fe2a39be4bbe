/*
 * Places a composable centered between the given reference's start and end edges, with its bottom
 * 8 dp above the reference's bottom; no top link is set.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.my_payment_plan

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TextRowConstraintsWithRefs(
    private val refs: ConstrainedLayoutReference,
) {
    operator fun invoke(it: ConstrainScope) {
        with(it) {
            start.linkTo(refs.start)
            end.linkTo(refs.end)
            bottom.linkTo(refs.bottom, 8.dp)
        }
    }
}
