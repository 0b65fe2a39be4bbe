/*
 * Result type for the forgot-email flow with two outcomes, Success and Failure, each offering one
 * shared instance that carries no data.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.forgot_email_brisavan;

public abstract class ForgotEmailState {
  public static final class Success extends ForgotEmailState {
    public static final Success instance = new Success();
  }

  public static final class Failure extends ForgotEmailState {
    public static final Failure instance = new Failure();
  }
}
