/*
 * Two field-less actions, open and close, each with a shared INSTANCE. Neither overrides equals,
 * so two of them are equal only when they are the same object; compare against INSTANCE.
 */
package com.garnolio.fenrilin.presentation.ui.violations.details;

public abstract class ViolationDetailsAction {

    public static final class DetailsOpenAction extends ViolationDetailsAction {
        public static final ViolationDetailsAction.DetailsOpenAction INSTANCE =
                new ViolationDetailsAction.DetailsOpenAction();
    }

    public static final class DetailsCloseAction extends ViolationDetailsAction {
        public static final ViolationDetailsAction.DetailsCloseAction INSTANCE =
                new ViolationDetailsAction.DetailsCloseAction();
    }
}
