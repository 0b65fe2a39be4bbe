/*
 * Shows a unit dropdown above one of three bodies, chosen from state the caller owns: a prompt to
 * pick a unit, a no-bills message, or a scrolling list of invoices. Picking a real unit writes
 * both the index and the unit's text into the shared states and then calls onUnitSelected, so the
 * caller can load invoices and set apiStatus. Each invoice click is passed up tagged as
 * InvoiceType.DUE.
 */
package com.garnolio.fenrilin.presentation.ui.bills.listing.tabs_content

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.domain.bills.Invoice
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.fenrilin.utils.InvoiceType
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

@SuppressLint("NotConstructor")
@Composable
fun BillsDueView(
    apiStatus: MutableState<Status>,
    unitsStringsList: ArrayList<String>,
    unitValueState: MutableState<String>,
    unitSelectedIndex: MutableState<Int>,
    invoices: MutableState<ArrayList<Invoice>?>,
    onUnitSelected: () -> Unit,
    onInvoiceClick: (Invoice, InvoiceType) -> Unit
) {
    // The scroll position is remembered across recompositions and handed to the LazyColumn below.
    val state = rememberLazyListState()
    val window = rememberWindowInfo()
    val windowDimens = window.windowDimensions
    // The horizontal padding comes from the window's vertical padding; for example, a vertical
    // padding of 16 dp gives 24 dp on each side.
    val horizontalPadding = windowDimens.verticalPadding * 1.5f

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = horizontalPadding)
    ) {

        Spacer(modifier = Modifier.padding(all = windowDimens.verticalPadding))
        val indexSelected = unitSelectedIndex.value

        UnitDropdownMenu(
            Modifier.fillMaxWidth(),
            items = unitsStringsList,
            selectedIndex = indexSelected,
            onItemSelected = { index, _ ->
            // Index 0 is the "select unit" placeholder entry
            if(index != 0){
                // Both states are set before the callback, so onUnitSelected sees the new unit;
                // choosing index 0 leaves the states and the caller untouched.
                unitSelectedIndex.value = index
                unitValueState.value = unitsStringsList[index]

                onUnitSelected()
            }
        })
        Spacer(modifier = Modifier.padding(all = windowDimens.verticalPadding))

        // The prompt shows while the unit text still equals the placeholder string; this compares
        // by text, not by the selected index.
        if(unitValueState.value == stringResource(R.string.services_select_unit)){
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                EmptyListText(
                    text = stringResource(R.string.bills_select_unit),
                )
            }
        }

        // This message needs a successful load that gave null or an empty list; while loading or
        // after a failure, nothing shows below the dropdown.
        if(unitValueState.value != stringResource(R.string.services_select_unit)
            && apiStatus.value == Status.SUCCESS && invoices.value.isNullOrEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                EmptyListText(
                    text = stringResource(R.string.bills_no_bills),
                )
            }
        }

        // The non-empty check here keeps the !! read below from failing on null.
        if (apiStatus.value == Status.SUCCESS && !invoices.value.isNullOrEmpty()) {

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = state
            ) {

                val listItems = invoices.value!!
                // Each key is built from the item's randomID together with its index; a null
                // randomID throws here.
                itemsIndexed(
                    items = listItems,
                    key = { index: Int, item: Invoice ->
                        item.randomID!! + index
                    }
                ) {index: Int, _: Invoice ->

                    val currentItem = listItems[index]
                    // The row reports the clicked invoice, which is passed on with the DUE type.
                    BillItemView(currentItem, onInvoiceClick = {
                        onInvoiceClick(it, InvoiceType.DUE)
                    })
                    // Rows are spaced by the window's vertical padding.
                    Spacer(modifier = Modifier.padding(all = windowDimens.verticalPadding))
                }
            }
        }
    }
}
