/*
 * Two-variant state type with an initial and a done subclass, each with no fields and exposed
 * through a shared INSTANCE.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.add_community_brisavan;

public abstract class IxreRenState {

    public static final class IxreRenDone extends IxreRenState {
        public static final IxreRenDone INSTANCE = new IxreRenDone();
    }

    public static final class IxreRenInitial extends IxreRenState {
        public static final IxreRenInitial INSTANCE = new IxreRenInitial();
    }
}
