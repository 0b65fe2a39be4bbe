/*
 * Draws the inside of one category card: an optional image on the start side and an optional title
 * beside it, placed by constraint blocks within a shared ConstraintLayoutScope. CategoryItemLayout
 * creates the scope and passes its remeasure callback in as onRecompose. Each pass resets the
 * scope, makes two references, constrains the image to component1 and the title to component2, and
 * calls onRecompose if the constraint helpers changed.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.reservation_home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import ui.theme.PermitStatusColors.textColor

import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.reservation.categories.CategoryData
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body3Text

import windowsize.WindowInfo as Dimensions

class CategoryItemContent(
    private val scopeState: ConstraintLayoutScope,
    private val onRecompose: () -> Unit,
    private val category: CategoryData,
    private val dimens: Dimensions,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the masked changed bits equal exactly 2 and the composer allows
        // skipping. For example, changed 2 skips, while 3 or 10 recompose.
        if (((changed and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val scopeState = this.scopeState
            // Read before reset so the comparison at the end can tell whether this pass changed
            // the helpers.
            val helpersHashCode = scopeState.helpersHashCode
            scopeState.reset()
            val refs = scopeState.createRefs()
            val component1 = refs.component1()
            val component2 = refs.component2()
            val category = this.category
            val images: ImagesObject? = category.images
            // This group is opened and closed outside the null check, so the group structure stays
            // balanced whether or not there is an image; the title group works the same way.
            composer.startReplaceableGroup(1991873065)
            val modifier = Modifier
            val dimens = this.dimens
            if (images != null) {
                // Half of the medium spacing on each side; for example, a medium of 16 gives 8 at
                // start and end.
                val padding = dimens.spacing.medium / 2
                val paddedModifier = modifier.padding(start = padding, end = padding)
                composer.startReplaceableGroup(-1625804842)
                val refChanged = composer.changed(component2)
                var constrainBlock = composer.rememberedValue()
                // The image block is rebuilt only when component2 changed or nothing was
                // remembered yet, because the block links the image's end to that title reference.
                if (refChanged || constrainBlock == Composer.Empty) {
                    constrainBlock = ImageConstrainBlock(component2)
                    composer.updateRememberedValue(constrainBlock)
                }
                val imageBlock = constrainBlock as ConstrainScope.() -> Unit
                composer.endReplaceableGroup()
                GenericImage(
                    with(scopeState) { paddedModifier.constrainAs(component1, imageBlock) },
                    images.resized_300Url,
                    ContentScale.b,
                    0,
                    composer,
                    384,
                    8
                )
            }
            composer.endReplaceableGroup()
            val titleName: String? = category.titleName
            composer.startReplaceableGroup(808015)
            if (titleName != null) {
                val padding = dimens.spacing.medium / 2
                val titleModifier = with(scopeState) {
                    modifier.fillMaxWidth()
                        .padding(start = padding, end = padding)
                        .constrainAs(component2, TitleConstrainBlock(component1, dimens))
                }
                Body3Text(
                    titleModifier,
                    titleName,
                    0,
                    0,
                    0,
                    textColor,
                    null,
                    null,
                    FontWeight.SemiBold,
                    3,
                    composer,
                    100859904,
                    220
                )
            }
            composer.endReplaceableGroup()
            // Constraint helpers changed during this pass, so the layout has to be remeasured.
            if (scopeState.helpersHashCode != helpersHashCode) {
                onRecompose()
            }
        }
    }
}
