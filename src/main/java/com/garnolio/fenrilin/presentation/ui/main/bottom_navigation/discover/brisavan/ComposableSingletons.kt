/*
 * Holds three identical lambdas that can only run as lazy-list item content. Each one shows an
 * EmptyListText with the no_data_available string resource. Because they are vals on an object,
 * only one instance of each lambda exists.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.marsaBaghush.R

internal object ComposableSingletons {
    /**
     * The nested object only groups the lambdas, and each lambda stays private to it.
     */
    internal object BrisavanDiscoverViewKt {
        // Static lambda #1
        private val noDataItemLambda1: @Composable LazyItemScope.() -> Unit = {
            EmptyListText(text = stringResource(R.string.no_data_available))
        }
        // Static lambda #2
        private val noDataItemLambda2: @Composable LazyItemScope.() -> Unit = {
            EmptyListText(text = stringResource(R.string.no_data_available))
        }
        // Static lambda #3
        private val noDataItemLambda3: @Composable LazyItemScope.() -> Unit = {
            EmptyListText(text = stringResource(R.string.no_data_available))
        }
    }
}
