/*
 * Constrains the category image to span the parent's top and bottom, starting at the parent's
 * start and ending at the title reference's start, so the image sits before the title. Its width
 * and height come from Dimension.a().
 */
package com.garnolio.fenrilin.presentation.ui.reservations.reservation_home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ImageConstrainBlock(
    private val titleRef: ConstrainedLayoutReference,
) : ConstrainScope.() -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        val parent = constrainAs.parent
        constrainAs.top.linkTo(parent.top)
        constrainAs.bottom.linkTo(parent.bottom)
        constrainAs.start.linkTo(parent.start)
        constrainAs.end.linkTo(titleRef.start)
        constrainAs.width = Dimension.a()
        constrainAs.height = Dimension.a()
    }
}
