/*
 * Two-variant state type for a support step, with an initial and a done subclass, each without
 * fields and exposed through a shared INSTANCE.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.contact_us.technical_support;

public abstract class TechnicalSupportState {

    public static final class TechnicalSupportDone extends TechnicalSupportState {
        public static final TechnicalSupportDone INSTANCE = new TechnicalSupportDone();
    }

    public static final class TechnicalSupportInitial extends TechnicalSupportState {
        public static final TechnicalSupportInitial INSTANCE = new TechnicalSupportInitial();
    }
}
