/*
 * Starts location checking for any non-null answer, true or false; a null answer does nothing.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass

internal class GpsEnabledCallback(private val fragment: CreateGatePassFragment) : (Boolean?) -> Unit {
    override fun invoke(enabled: Boolean?) {
        if (enabled != null) {
            fragment.startCheckingCurrentLocation()
        }
    }
}
