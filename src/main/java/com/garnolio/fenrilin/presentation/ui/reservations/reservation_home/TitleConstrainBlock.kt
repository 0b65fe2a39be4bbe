/*
 * Constrains the title between the image and the parent's end, spanning the parent's top and
 * bottom.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.reservation_home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import windowsize.WindowInfo as Dimensions

internal class TitleConstrainBlock(
    private val imageRef: ConstrainedLayoutReference,
    private val dimens: Dimensions,
) : ConstrainScope.() -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        val parent = constrainAs.parent
        constrainAs.top.linkTo(parent.top)
        constrainAs.bottom.linkTo(parent.bottom)
        // Pairs with the image block, which links its end to this start. The margin here is the
        // full medium spacing, against half of it at the parent's end.
        constrainAs.start.linkTo(
            imageRef.end,
            margin = dimens.spacing.medium
        )
        constrainAs.end.linkTo(
            parent.end,
            margin = dimens.spacing.medium / 2
        )
    }
}
