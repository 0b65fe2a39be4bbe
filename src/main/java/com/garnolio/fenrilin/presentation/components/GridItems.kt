package com.garnolio.fenrilin.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/** Kotlin form of LazyListScopeHelperKt.gridItems: adds data to the lazy list as rows of three. */
fun <T : Any> LazyListScope.gridItems(
    data: List<T>,
    key: ((Any) -> Any)? = null,
    content: @Composable BoxScope.(T) -> Unit
) {
    val rowContent = GridItemsContent(Arrangement.Center, data, key, content)
    // Without the empty check, an empty list would get (0-1)/3+1 = 1 row. Seven items give 3 rows,
    // the last holding one.
    items(if (data.isEmpty()) 0 else (data.size - 1) / 3 + 1) { index -> rowContent(this, index) }
}
