/*
 * Callback that finds the navigation controller from the Compose view and navigates to the add
 * unit location destination with an empty argument bundle.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.Navigation
import com.garnolio.marsaBaghush.R

internal class NavigateToAddUnitLocation(
    private val composeView: ComposeView
): () -> Unit {
    /**
     * findNavController throws IllegalStateException if neither the view nor its parents have a
     * NavController set.
     */
    override fun invoke() = Navigation.findNavController(composeView)
        .navigate(
            R.id.navigateToAddUnitLocationFragment,
            Bundle(),
            null
        )
}
