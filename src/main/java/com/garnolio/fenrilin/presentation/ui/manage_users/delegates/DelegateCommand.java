/*
 * Defines three stateless command values, each its own subclass with one shared instance, so code
 * can tell them apart with instanceof or by identity.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users.delegates;

public abstract class DelegateCommand {

    public static final class DelegateCommandFirst
            extends DelegateCommand
    {
        /**
         * Reuse this instance; the class holds no data, so new copies add nothing.
         */
        public static final DelegateCommandFirst instance = new DelegateCommandFirst();
    }

    public static final class DelegateCommandSecond
            extends DelegateCommand
    {
        public static final DelegateCommandSecond instance = new DelegateCommandSecond();
    }

    public static final class DelegateCommandThird
            extends DelegateCommand
    {
        public static final DelegateCommandThird instance = new DelegateCommandThird();
    }
}
