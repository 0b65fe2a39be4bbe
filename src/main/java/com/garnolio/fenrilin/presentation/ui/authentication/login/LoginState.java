/*
 * Login outcome as one of two data-free cases, Success or Failure, each reachable through its
 * shared static instance.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.login;

public abstract class LoginState {
  public static final class Success extends LoginState {
    public static final Success instance = new Success();
  }

  public static final class Failure extends LoginState {
    public static final Failure instance = new Failure();
  }
}
