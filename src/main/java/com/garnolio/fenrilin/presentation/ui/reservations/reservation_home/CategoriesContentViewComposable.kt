/*
 * Adapts CategoriesContentView into a (Composer, Int) function that can be invoked again later,
 * holding every argument it needs as fields. The changed value passed to invoke is ignored. In its
 * place go the stored flags, with the low bit set and passed through updateChangedFlags.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.reservation_home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.updateChangedFlags

import com.garnolio.fenrilin.domain.reservation.categories.CategoryData
import com.garnolio.fenrilin.utils.Status

internal class CategoriesContentViewComposable(
    private val status: MutableState<Status>,
    private val items: SnapshotStateList<CategoryData>,
    private val selectedTitle: MutableState<String>,
    private val selectedIndex: MutableState<Int>,
    private val titles: List<String>,
    private val selectedPair: MutableState<Pair<Boolean, String>>,
    private val onBack: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onClick: (CategoryData) -> Unit,
    private val flags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Arguments go in the callee's order, which differs from the constructor's: selectedTitle
        // comes before selectedIndex, and selectedPair before items.
        CategoriesContentView(
            updateChangedFlags(flags or 1),
            composer,
            status,
            selectedTitle,
            selectedIndex,
            selectedPair,
            items,
            titles,
            onBack,
            onDismiss,
            onClick
        )
    }
}
