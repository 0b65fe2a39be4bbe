/*
 * Each call returns the same AuthViewModel instance that was passed to the constructor.
 */
package com.garnolio.fenrilin.di

import biometric.AuthViewModel

internal class LazyBiometricPromptManager(private val manager: AuthViewModel) : Function0<AuthViewModel> {

  override fun invoke(): AuthViewModel {
    return manager
  }

}
