/*
 * Builds a two-page swipeable bills screen: a tab row sits above a horizontal pager, with due
 * invoices on page 0 and paid invoices on page 1. The caller owns all state and callbacks. Each
 * page gets its own unit value, selected index and invoice list, but both share apiStatus, the
 * units list and onInvoiceClick. Page changes are reported back through onPageSelected.
 */
package com.garnolio.fenrilin.presentation.ui.bills.listing

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.garnolio.fenrilin.domain.bills.Invoice
import com.garnolio.fenrilin.presentation.components.tabs.TabRow
import com.garnolio.fenrilin.presentation.ui.bills.listing.tabs_content.BillsDueView
import com.garnolio.fenrilin.presentation.ui.bills.listing.tabs_content.BillsPaidView
import com.garnolio.fenrilin.utils.InvoiceType
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R

@SuppressLint("NotConstructor")
@OptIn(ExperimentalPagerApi::class)
@Composable
fun BillsListingView(
    apiStatus: MutableState<Status>,
    unitsStringsList: ArrayList<String>,
    dueUnitValueState: MutableState<String>,
    dueUnitSelectedIndex: MutableState<Int>,
    paidUnitValueState: MutableState<String>,
    paidUnitSelectedIndex: MutableState<Int>,
    dueInvoices: MutableState<ArrayList<Invoice>?>,
    paidInvoices: MutableState<ArrayList<Invoice>?>,
    onDueUnitSelected: () -> Unit,
    onPaidUnitSelected: () -> Unit,
    onInvoiceClick: (Invoice, InvoiceType) -> Unit,
    onPageSelected: (Int) -> Unit
) {
    // Passed to both TabRow and HorizontalPager so they read the same current page.
    val pagerState = rememberPagerState()
    // Order must match the when branches below (index 0 due, 1 paid), and tabs.size sets the page
    // count, so a tab without a branch renders an empty page.
    val tabs = listOf(stringResource(id = R.string.bills_due), stringResource(id = R.string.bills_paid))

    // Observe page changes
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the starting page once, then only when currentPage actually changes.
        // onPageSelected therefore gets 0 on first composition, then one call per distinct page
        // reached.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            onPageSelected(page)
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        TabRow(pagerState, tabs)
        HorizontalPager(
            count = tabs.size,
            state = pagerState,
        ) { page ->
            when (page) {
                0 -> BillsDueView(apiStatus, unitsStringsList, dueUnitValueState, dueUnitSelectedIndex, dueInvoices, { onDueUnitSelected() }, { invoice, invoiceType -> onInvoiceClick(invoice, invoiceType) })
                1 -> BillsPaidView(apiStatus, unitsStringsList, paidUnitValueState, paidUnitSelectedIndex, paidInvoices, { onPaidUnitSelected() }, { invoice, invoiceType -> onInvoiceClick(invoice, invoiceType) })
            }
        }
    }
}
