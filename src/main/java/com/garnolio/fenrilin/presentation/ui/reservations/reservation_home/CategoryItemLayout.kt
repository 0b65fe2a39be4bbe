/*
 * Builds one category card's constraint layout. It remembers a Measurer, a ConstraintLayoutScope
 * and a Boolean state, then hands them to b_2.b to get a MeasurePolicy and a callback. It lays out
 * CategoryItemContent with that policy and passes the callback in as onRecompose. A Spacer with
 * medium padding follows the layout.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.reservation_home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer

import com.garnolio.fenrilin.domain.reservation.categories.CategoryData

import windowsize.WindowInfo as Dimensions

internal class CategoryItemLayout(
    private val dimens: Dimensions,
    private val category: CategoryData,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the changed bits under 0xb equal 2 and the composer is skipping;
        // otherwise the whole layout is rebuilt.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val dimens = this.dimens
            // The layout fills its card, with half the medium spacing on every side.
            val layoutModifier = modifier.fillMaxSize().padding(dimens.spacing.medium / 2)
            composer.startReplaceableGroup(-270267587)
            composer.startReplaceableGroup(-3687241)
            // The three remembered values are read by position in the composition, so their order
            // must stay Measurer, scope, state. Reordering them would make the casts below fail on
            // values remembered earlier.
            val rememberedMeasurer = composer.rememberedValue()
            val measurerValue = if (rememberedMeasurer == Composer.Empty) {
                Measurer().also { composer.updateRememberedValue(it) }
            } else {
                rememberedMeasurer
            }
            composer.endReplaceableGroup()
            val measurer = measurerValue as Measurer
            composer.startReplaceableGroup(-3687241)
            val rememberedScope = composer.rememberedValue()
            val scopeValue = if (rememberedScope == Composer.Empty) {
                ConstraintLayoutScope().also { composer.updateRememberedValue(it) }
            } else {
                rememberedScope
            }
            composer.endReplaceableGroup()
            val scopeState = scopeValue as ConstraintLayoutScope
            composer.startReplaceableGroup(-3687241)
            var remeasureRequester = composer.rememberedValue()
            // Created once as false and kept across recompositions, then handed to b_2.b together
            // with the scope and the measurer.
            if (remeasureRequester == Composer.Empty) {
                remeasureRequester = mutableStateOf(false)
                composer.updateRememberedValue(remeasureRequester)
            }
            composer.endReplaceableGroup()
            val pair = androidx.constraintlayout.compose.b_2.b(
                scopeState,
                remeasureRequester as MutableState<Boolean>,
                measurer,
                composer
            )
            // The pair's first element serves as the measure policy; its second is the callback
            // that CategoryItemContent calls when its constraint helpers change.
            val measurePolicy = pair.first as MeasurePolicy
            val onHelpersChanged = pair.second as () -> Unit
            LayoutKt.a(
                layoutModifier.semantics(false, MeasurerSemantics(measurer)),
                i2.a_2.b(
                    composer,
                    -819894182,
                    CategoryItemContent(
                        scopeState = scopeState,
                        onRecompose = onHelpersChanged,
                        category = category,
                        dimens = dimens,
                    )
                ),
                measurePolicy,
                composer,
                48,
                0
            )
            composer.endReplaceableGroup()
            Spacer(modifier.padding(dimens.spacing.medium), composer, 0)
        }
    }
}
