/*
 * PayViolationBill has no fields and exposes a shared INSTANCE. Its equals treats every
 * PayViolationBill as equal, and its fixed hashCode matches that.
 */
package com.garnolio.fenrilin.presentation.ui.violations.brisavan_details;

/**
 * Actions for the Brisavan violation bill screen; paying is the only one.
 */
public abstract class ViolationBillAction {

    public static final class PayViolationBill
            extends ViolationBillAction {

        public static final PayViolationBill INSTANCE = new PayViolationBill();

        /**
         * Any PayViolationBill equals any other, so a separately built one still matches INSTANCE.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (other instanceof PayViolationBill) {
                    PayViolationBill bill = (PayViolationBill) other;
                    return true;
                }

                return false;
            }
        }

        @Override
        public final int hashCode() {
            // A constant hash keeps every equal instance in the same hash bucket, as equals
            // requires.
            return 1098828108;
        }

        @Override
        public final String toString() {
            return "PayViolationBill";
        }
    }
}
