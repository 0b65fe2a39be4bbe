package app.mapping

import androidx.compose.ui.graphics.Color
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.service.open_close.HistoryItem
import com.garnolio.fenrilin.domain.truck_permit.NordaVanData
import com.garnolio.fenrilin.domain.truck_permit.NordaVanSupplier
import com.garnolio.fenrilin.domain.truck_permit.TruckPermitAuthor

/**
 * Builds a NordaVanData for TruckPermitMapper: the class's constructor takes the permit colour as a
 * Color, which Java code cannot pass, so the packed colour (PermitStatusColors.APPROVED …) comes in
 * as a Long here.
 */
fun newNordaVanData(
    randomID: Int?,
    unit: PropertyItem,
    supplier: NordaVanSupplier?,
    status: String?,
    historyItem: ArrayList<HistoryItem>?,
    id: String?,
    permitId: String?,
    type: String?,
    startDate: String?,
    endDate: String?,
    creationDate: String?,
    author: TruckPermitAuthor?,
    commId: String?,
    version: Int?,
    approvalDate: String?,
    permitColor: Long
): NordaVanData = NordaVanData(
    randomID, unit, supplier, status, historyItem, id, permitId, type, startDate, endDate,
    creationDate, author, commId, version, approvalDate, Color(permitColor.toULong())
)
