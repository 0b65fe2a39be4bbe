/*
 * Two-variant state type with an initial and a done subclass, each without fields and reached
 * through a shared INSTANCE.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.forgot_email;

public abstract class ForgotEmailState {

    public static final class ForgotEmailDone extends ForgotEmailState {
        public static final ForgotEmailDone INSTANCE = new ForgotEmailDone();
    }

    public static final class ForgotEmailInitial extends ForgotEmailState {
        public static final ForgotEmailInitial INSTANCE = new ForgotEmailInitial();
    }
}
