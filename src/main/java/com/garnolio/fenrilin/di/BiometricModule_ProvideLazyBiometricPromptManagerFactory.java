package com.garnolio.fenrilin.di;

import bm.Lazy;

import javax.inject.Provider;

import biometric.BiometricPromptHost;

/**
 * Dagger-style factory that produces a lazily initialised biometric prompt manager bound to the
 * host supplied by hostProvider.
 */
public final class BiometricModule_ProvideLazyBiometricPromptManagerFactory implements Provider {
  private final Provider<BiometricPromptHost> hostProvider;

  public BiometricModule_ProvideLazyBiometricPromptManagerFactory(Provider<BiometricPromptHost> hostProvider) {
    this.hostProvider = hostProvider;
  }

  @Override
  public Lazy get() {
    return provideLazyBiometricPromptManager(hostProvider.get());
  }

  /**
   * The host is captured right away, but the manager itself is only built on the first
   * Lazy.getValue() call.
   */
  public static Lazy provideLazyBiometricPromptManager(BiometricPromptHost host) {
    return kotlin.LazyKt.lazy(new BiometricModule$provideLazyBiometricPromptManager$1(host));
  }
}
