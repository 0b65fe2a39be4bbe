package com.garnolio.fenrilin.presentation.ui.discover.details;

/**
 * Actions the details screen can send; each is a stateless singleton.
 */
public abstract class DetailsAction {
    public static final class Refresh extends DetailsAction {
        public static final Refresh INSTANCE = new Refresh();
    }

    public static final class Load extends DetailsAction {
        public static final Load INSTANCE = new Load();
    }
}
