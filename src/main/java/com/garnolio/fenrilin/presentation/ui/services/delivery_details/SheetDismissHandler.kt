package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.compose.foundation.text.KeyboardActionScope
import controls.SheetController

/**
 * The KeyboardActionScope is ignored; the sheet is always hidden.
 */
class SheetDismissHandler(private val sheetState: SheetController) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        sheetState.setShown(false)
    }
}
