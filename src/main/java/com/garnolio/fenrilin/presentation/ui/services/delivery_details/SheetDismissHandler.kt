package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import actions.ActionScope
import controls.SheetController

/**
 * The ActionScope is ignored; the sheet is always hidden.
 */
class SheetDismissHandler(private val sheetState: SheetController) : (ActionScope) -> Unit {
    override fun invoke(scope: ActionScope) {
        sheetState.setShown(false)
    }
}
