/*
 * Constrains a composable to all four parent edges with fill-to-constraints sizing, so it takes
 * exactly the parent's width and height when invoked as a ConstrainScope block.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.my_payment_plan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object TextRowConstraints {
    operator fun invoke(it: ConstrainScope) {
        with(it) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
