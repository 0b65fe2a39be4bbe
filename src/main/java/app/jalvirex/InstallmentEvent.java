/*
 * Defines three stateless installment events, each a final subclass with a shared INSTANCE.
 * Equality goes by type, so any two objects of the same subclass are equal and hash alike, and
 * toString gives a short readable name.
 */
package app.jalvirex;

public abstract class InstallmentEvent {

    public static final class CheckUserNumberEvent extends InstallmentEvent {
        /**
         * Shared instance; any other instance of this class behaves the same under equals and
         * hashCode.
         */
        public static final CheckUserNumberEvent INSTANCE = new CheckUserNumberEvent();

        @Override
        public final String toString() {
            return "CheckUserNumber";
        }

        @Override
        public final int hashCode() {
            // Returns a fixed value for every instance, which matches equals treating all
            // instances of this class as equal.
            return 2114877256;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            // Because the class is final and has no subclasses, the instanceof test is an exact
            // type check.
            if (!(other instanceof CheckUserNumberEvent)) return false;
            return true;
        }
    }

    public static final class InitiateInstallmentEvent extends InstallmentEvent {
        public static final InitiateInstallmentEvent INSTANCE = new InitiateInstallmentEvent();

        @Override
        public final String toString() {
            return "InitiateInstallment";
        }

        @Override
        public final int hashCode() {
            return 167451724;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof InitiateInstallmentEvent)) return false;
            return true;
        }
    }

    public static final class UpdateInstallmentsEvent extends InstallmentEvent {
        public static final UpdateInstallmentsEvent INSTANCE = new UpdateInstallmentsEvent();

        @Override
        public final String toString() {
            return "UpdateInstallments";
        }

        @Override
        public final int hashCode() {
            // Follows the same fixed-hash rule as the other two events.
            return -1627008809;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof UpdateInstallmentsEvent)) return false;
            return true;
        }
    }
}
