package com.garnolio.fenrilin.presentation.ui.services.service_cart

import androidx.compose.runtime.Composable
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.presentation.ui.services.add_services.ServiceItemView

/**
 * One cart row: the same title, price and quantity controls as the add-services list. The
 * quantity changes only while the cart is editable, and is reported as the add-services list
 * reports it, (item, current quantity, new quantity), which ServicesViewModel.updateItemQuantity
 * takes as (item, flag, count).
 */
@Composable
fun ServicesCartItemView(
    servicesItem: ServicesItem,
    editable: Boolean?,
    onUpdateQty: (ServicesItem, Int, Int) -> Unit
) {
    // isAlternative is false and the info tap does nothing here. When editable is null or false,
    // quantity taps are dropped.
    ServiceItemView(
        serviceItem = servicesItem,
        isAlternative = false,
        showInfoClick = {},
        onUpdateQty = { item, current, new ->
            if (editable == true) onUpdateQty(item, current, new)
        }
    )
}
