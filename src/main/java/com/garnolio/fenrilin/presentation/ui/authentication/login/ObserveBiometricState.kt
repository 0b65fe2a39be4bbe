package com.garnolio.fenrilin.presentation.ui.authentication.login

/**
 * Collects biometric authentication state changes and handles them appropriately.
 * Responds to different authentication states by showing feedback or performing business logic.
 */
suspend fun LoginFragment.observeBiometricState() {
    // collect suspends until the flow ends or the calling coroutine is cancelled, so this never
    // returns while events keep coming.
    biometricPromptManager.value.eventFlow.collect(BiometricStateCollector(this))
}
