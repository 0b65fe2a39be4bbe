package com.garnolio.fenrilin.domain.maintenance

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MaintenanceBillsTest {

    private fun roundTrip(bills: MaintenanceBills): MaintenanceBills {
        val parcel = Parcel.obtain()
        try {
            bills.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return MaintenanceBills.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun itemsAndMessageSurviveTheParcelInOrder() {
        val bills = MaintenanceBills(
            arrayListOf(
                MaintenanceBillItem(invoiceNumber = "INV-1", totalDueAmount = "100", year = "2024"),
                MaintenanceBillItem(invoiceNumber = "INV-2", totalDueAmountAr = "٢٠٠", trxType = null)
            ),
            "ok"
        )
        assertEquals(bills, roundTrip(bills))
    }

    @Test
    fun anEmptyListReadsBackEmpty() {
        val back = roundTrip(MaintenanceBills(ArrayList(), null))
        assertEquals(0, back.data.size)
        assertEquals(null, back.message)
    }
}
