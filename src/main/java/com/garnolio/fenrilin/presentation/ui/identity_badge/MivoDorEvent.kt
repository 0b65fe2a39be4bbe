package com.garnolio.fenrilin.presentation.ui.identity_badge

/**
 * Events of the identity badge screens.
 */
sealed class MivoDorEvent {
    object ReloadBadges : MivoDorEvent()

    /**
     * Carries no unit, so the chosen unit must be held elsewhere.
     */
    object SwitchUnit : MivoDorEvent()
}
