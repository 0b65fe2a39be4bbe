package com.garnolio.fenrilin.di

import biometric.AuthViewModel

/**
 * The module whose provider the biometric factory stands for: the login screen's prompt manager is
 * the given AuthViewModel, handed out through a Lazy.
 */
object BiometricModule {

    /**
     * JvmStatic makes this a plain static method for Java callers. It delegates to the factory's
     * method of the same name.
     */
    @JvmStatic
    fun provideLazyBiometricPromptManager(host: AuthViewModel): Lazy<AuthViewModel> =
        BiometricModule_ProvideLazyBiometricPromptManagerFactory.provideLazyBiometricPromptManager(host)
}
