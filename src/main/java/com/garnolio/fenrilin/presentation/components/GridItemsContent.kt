/*
 * Lays out one row of a three-column grid inside a lazy list, so the list is given one entry per
 * row and this object is invoked with that row's index.
 */
package com.garnolio.fenrilin.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class GridItemsContent<T : Any>(
    private val arrangement: Arrangement.HorizontalOrVertical,
    private val items: List<T>,
    private val itemKey: ((Any) -> Any)?,
    private val content: @Composable (BoxScope.(T) -> Unit)
) {
    private val columns = 3

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // For row 2 of seven items, from is 6 and to is 7, giving one weighted box plus two
        // spacers so that cell stays as wide as in full rows; a full row's spacer range 1..0 is
        // empty.
        val from = index * columns
        val to = minOf(from + columns, items.size)
        Row(
            horizontalArrangement = arrangement,
            verticalAlignment = Alignment.Top
        ) {
            for (i in from until to) {
                val item = items[i]
                // When itemKey is given, each cell is keyed by it, so its composed state follows
                // the item rather than its position in the row.
                key(itemKey?.invoke(item)) {
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart, propagateMinConstraints = true) { content(item) }
                }
            }
            // Fill the remaining cells of an incomplete last row
            for (i in 1..columns - (to - from)) Spacer(Modifier.weight(1f))
        }
    }
}
