/*
 * Shows the paid-bills tab: a unit dropdown on top, then a body chosen from the selected unit
 * text, the API status and the invoice list. Picking a unit writes the index and name into the
 * caller's shared state, then notifies the caller through onUnitSelected. The body is a prompt
 * while the unit text equals the placeholder string, a no-bills message after a successful load
 * with a null or empty list, and a scrolling list of BillItemView rows otherwise. Row clicks go to
 * onInvoiceClick tagged as InvoiceType.PAID.
 */
package com.garnolio.fenrilin.presentation.ui.bills.listing.tabs_content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.domain.bills.Invoice
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.fenrilin.utils.InvoiceType
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import androidx.compose.ui.Alignment
import windowsize.rememberWindowInfo

@Composable
fun BillsPaidView(
    apiStatus: MutableState<Status>,
    unitsStringsList: ArrayList<String>,
    unitValueState: MutableState<String>,
    unitSelectedIndex: MutableState<Int>,
    invoices: MutableState<ArrayList<Invoice>?>,
    onUnitSelected:()->Unit,
    onInvoiceClick:(Invoice, InvoiceType)->Unit
) {
    // Remembered so the list keeps its scroll position across recompositions.
    val state =   rememberLazyListState()
    // Side padding is derived from the window's verticalPadding, scaled by 1.5.
    val windowInfo = rememberWindowInfo().windowDimensions
    Column(
        modifier = Modifier.fillMaxSize()
            .padding(
                start = windowInfo.verticalPadding * 1.5f,
                end = windowInfo.verticalPadding * 1.5f
            ))
    {

        UnitDropdownMenu(
            modifier = Modifier.fillMaxWidth(),
            items = unitsStringsList,
            selectedIndex = unitSelectedIndex.value, onItemSelected = { i, _ ->
            if (i != 0) {
                unitSelectedIndex.value = i
                unitValueState.value = unitsStringsList[i]
                // Runs after both state writes, so the callback sees the new index and unit name.
                onUnitSelected()
            }
        })
        Spacer(modifier = Modifier.padding(
            windowInfo.verticalPadding))

        // No selection is detected by comparing against the localized placeholder text, so
        // unitValueState must hold exactly that string before a unit is picked.
        if (unitValueState.value == stringResource(R.string.services_select_unit)) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                EmptyListText(text = stringResource(R.string.bills_select_unit))
            }
        }
        if (unitValueState.value != stringResource(R.string.services_select_unit)
            && apiStatus.value == Status.SUCCESS
            && invoices.value.isNullOrEmpty()){
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                EmptyListText(text = stringResource(R.string.bills_no_bills))
            }
        }
        // If the status is not SUCCESS, none of the list bodies is shown below the dropdown.
        if (apiStatus.value == Status.SUCCESS && !invoices.value.isNullOrEmpty())
        {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = state
            )
            {
                // Each row's key joins its randomID with its index; the `!!` throws if an invoice
                // has no randomID.
                itemsIndexed (
                    invoices.value!!,
                    key = {
                            index,       invoice -> invoice.randomID!!+index}
                )
                {_,invoice ->
                    BillItemView(invoice = invoice){
                        onInvoiceClick(it,InvoiceType.PAID)
                    }
                    Spacer(modifier = Modifier.padding(
                        windowInfo.verticalPadding))

                }
            }
        }
    }
}
