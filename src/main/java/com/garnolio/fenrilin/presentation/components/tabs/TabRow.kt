/*
 * Renders a centered card holding one outlined choice button per label and ties those buttons to a
 * pager. A local selected index decides which button is highlighted. Tapping a button sets that
 * index at once and animates the pager to the matching page. A collector on the pager's current
 * page writes swipes back into the same index, so the highlight follows whichever source changed
 * last.
 */
package com.garnolio.fenrilin.presentation.components.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.garnolio.fenrilin.presentation.components.button.solidChoiceOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabRow(
    pagerState: PagerState, tabsList: List<String>
) {
    val coroutineScope = rememberCoroutineScope()
    // Seeded from the pager only on first composition, because remember has no keys; after that it
    // changes only through taps and the collector below.
    val selectedPage = remember { mutableIntStateOf(pagerState.currentPage) }
    // Keep the highlighted tab in sync when the pager is swiped
    LaunchedEffect(pagerState, selectedPage) {
        // snapshotFlow emits the current page as soon as collection starts and again on each
        // change.
        snapshotFlow { pagerState.currentPage }.collect { selectedPage.intValue = it }
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SolidCard(Modifier) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The list index doubles as the page number, so tabsList must be in the same order
                // as the pager's pages.
                tabsList.forEachIndexed() { index, item ->
                    solidChoiceOutlinedButton(
                        Modifier,
                        Modifier.padding(8.dp),
                        selected = selectedPage.intValue == index,
                        text = item,
                        onClick = {
                            selectedPage.intValue = index
                            coroutineScope.launch {
                                // animateScrollToPage suspends, so it runs in the remembered
                                // scope, which is cancelled when TabRow leaves composition.
                                pagerState.animateScrollToPage(index)
                            }

                        }
                    )

                }
            }
        }
    }

}
