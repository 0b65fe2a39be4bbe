/*
 * Brokerage navigation targets, each a stateless subclass with a shared INSTANCE. Equality is by
 * type rather than identity, so a new AddNewRent equals AddNewRent.INSTANCE, and toString returns
 * the bare name.
 */
package app.ui.brokerage;

public abstract class BrokerageDestination {
    public static final class AddNewRent extends BrokerageDestination {
        /**
         * The implicit public constructor lets other instances exist; equals below still treats
         * them all as one value.
         */
        public static final BrokerageDestination.AddNewRent INSTANCE = new BrokerageDestination.AddNewRent();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof BrokerageDestination.AddNewRent)) {
                return false;
            }
            // Every object that passes the type check is equal, since the class has no fields to
            // compare.
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed hash keeps hashCode consistent with the type-only equals.
            return 2131384124;
        }

        @Override
        public final String toString() {
            return "AddNewRent";
        }
    }

    public static final class OnBoarding extends BrokerageDestination {
        public static final BrokerageDestination.OnBoarding INSTANCE = new BrokerageDestination.OnBoarding();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof BrokerageDestination.OnBoarding)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant differing from AddNewRent's, for the same reason as there.
            return -1536233377;
        }

        @Override
        public final String toString() {
            return "OnBoarding";
        }
    }
}
