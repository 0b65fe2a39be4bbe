/*
 * Wraps a LazyBiometricPromptManager built around an AuthViewModel in a kotlin Lazy. get() takes
 * the host from the injected provider on each call and passes it to the static method.
 */
package com.garnolio.fenrilin.di;

import kotlin.Lazy;

import javax.inject.Provider;

import biometric.AuthViewModel;

public final class BiometricModule_ProvideLazyBiometricPromptManagerFactory implements Provider {
  private final Provider<AuthViewModel> hostProvider;

  public BiometricModule_ProvideLazyBiometricPromptManagerFactory(Provider<AuthViewModel> hostProvider) {
    this.hostProvider = hostProvider;
  }

  @Override
  public Lazy<AuthViewModel> get() {
    return provideLazyBiometricPromptManager(hostProvider.get());
  }

  public static Lazy<AuthViewModel> provideLazyBiometricPromptManager(AuthViewModel host) {
    // LazyKt.lazy only stores the initializer, so its work is deferred until the Lazy's value is
    // first read.
    return kotlin.LazyKt.lazy(new LazyBiometricPromptManager(host));
  }
}
