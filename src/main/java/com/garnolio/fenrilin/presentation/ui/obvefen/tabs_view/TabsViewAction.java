/*
 * Defines a closed set of three actions for the tabs view, none of which carries data. The private
 * constructor lets only the nested classes extend TabsViewAction. Each nested class exposes one
 * shared INSTANCE with equality by type, a fixed hash code and a fixed label, so callers can
 * compare actions by identity or equals.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view;

public abstract class TabsViewAction {

    public static final class ActiveObveFen extends TabsViewAction {
        public static final ActiveObveFen INSTANCE = new ActiveObveFen();

        private ActiveObveFen() {
        }

        @Override
        public final boolean equals(Object o) {
            // Any object of the same class is equal; with a private constructor that object can
            // only be INSTANCE.
            if (this == o) {
                return true;
            }
            if (!(o instanceof ActiveObveFen)) {
                return false;
            }
            return true;
        }

        /**
         * A constant hash fits equality by type, since all equal objects must share one hash.
         */
        @Override
        public final int hashCode() {
            return -1229960439;
        }

        @Override
        public final String toString() {
            // Returns a fixed label rather than the default class-and-hash text, so every print of
            // this action reads the same.
            return "ActiveTap2Meet";
        }
    }

    public static final class CreateObveFen extends TabsViewAction {
        public static final CreateObveFen INSTANCE = new CreateObveFen();

        private CreateObveFen() {
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CreateObveFen)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1895307007;
        }

        @Override
        public final String toString() {
            return "CreateTap2Meet";
        }
    }

    public static final class GetUnitInfo extends TabsViewAction {
        public static final GetUnitInfo INSTANCE = new GetUnitInfo();

        private GetUnitInfo() {
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof GetUnitInfo)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1955385125;
        }

        @Override
        public final String toString() {
            return "GetUnitInfo";
        }
    }

    /**
     * Private so that only classes nested in this file can add a new action kind.
     */
    private TabsViewAction() {
    }
}
