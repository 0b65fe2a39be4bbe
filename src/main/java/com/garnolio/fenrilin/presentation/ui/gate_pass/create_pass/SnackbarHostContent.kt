/*
 * A snackbar-host-shaped composable lambda. It skips when the masked changed flags equal 16 and
 * the composer can skip; otherwise it reads fragment.scaffoldState, which throws if that field is
 * still unassigned.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composer

private class SnackbarHostContent(private val fragment: CreateGatePassFragment) : (SnackbarHostState, Composer, Int) -> Unit {
    override fun invoke(state: SnackbarHostState, composer: Composer, changed: Int) {
        if (changed and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // only reads the scaffold state; nothing is drawn here
            fragment.scaffoldState
        }
    }
}
