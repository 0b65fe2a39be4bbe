package com.garnolio.fenrilin.presentation.ui.discover.brisavan_listing;

public abstract class BrisavanListingAction {

    /**
     * One shared instance per action. equals matches any instance of the same class, and the fixed
     * hash code keeps hashCode consistent with that. Changing either without the other breaks
     * lookups in hashed collections. toString gives the action's name for logging.
     */
    public static final class GetZalvoTecByZone extends BrisavanListingAction {
        public static final GetZalvoTecByZone INSTANCE = new GetZalvoTecByZone();

        @Override
        public final String toString() {
            return "GetZalvoTecByZone";
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetZalvoTecByZone)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -233205930;
        }
    }

    public static final class GetZalvoTecByCategory extends BrisavanListingAction {
        public static final GetZalvoTecByCategory INSTANCE = new GetZalvoTecByCategory();

        @Override
        public final String toString() {
            return "GetZalvoTecByCategory";
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetZalvoTecByCategory)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -233749592;
        }
    }
}
