package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import android.os.Bundle

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.Navigation

import com.garnolio.marsaBaghush.R

internal class NavigateToAddUnitLocation constructor(
    private val view: ComposeView,
) : Function0<Unit> {

    override operator fun invoke() {

        // The nav controller is looked up from the Compose view, so this must run while that view
        // is attached; an empty Bundle is passed.
        Navigation.findNavController(view).navigate(R.id.navigateToAddUnitLocationFragment, Bundle(), null)
    }
}
