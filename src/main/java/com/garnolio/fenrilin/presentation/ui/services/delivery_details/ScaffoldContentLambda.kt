/*
 * Compose content for the scaffold: when the changed mask and composer.skipping allow it, the
 * group is skipped; otherwise its body reads fragment.scaffoldState and emits nothing.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composer

internal class ScaffoldContentLambda constructor(
    private val fragment: DeliveryDetailsFragment,
) : Function3<SnackbarHostState, Composer, Int, Unit> {

    override operator fun invoke(hostState: SnackbarHostState, composer: Composer, changed: Int): Unit {

        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only requires the scaffold state to have been set
            fragment.scaffoldState
        }
    }
}
