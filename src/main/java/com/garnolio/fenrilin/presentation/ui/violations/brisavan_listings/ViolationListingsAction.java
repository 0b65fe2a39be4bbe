/*
 * Each action is a final, field-less subclass with a shared INSTANCE. Equality depends on type
 * alone, so any two GetUnitList objects are equal and a GetUnitList never equals a
 * GetViolationsList. Fixed hash codes and name-only strings follow from having no state.
 */
package com.garnolio.fenrilin.presentation.ui.violations.brisavan_listings;

/**
 * Actions for the Brisavan violation listing screen: loading units and loading violations.
 */
public abstract class ViolationListingsAction {

    public static final class GetUnitList extends ViolationListingsAction {

        public static final ViolationListingsAction.GetUnitList INSTANCE = new ViolationListingsAction.GetUnitList();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (other instanceof ViolationListingsAction.GetUnitList) {
                    ViolationListingsAction.GetUnitList unitList = (ViolationListingsAction.GetUnitList) other;
                    return true;
                }

                return false;
            }
        }

        @Override
        public final int hashCode() {
            // Fixed because all GetUnitList objects are equal; it differs from GetViolationsList's
            // value, though unequal objects need not differ.
            return 1637883379;
        }

        @Override
        public final String toString() {
            return "GetUnitList";
        }
    }

    public static final class GetViolationsList extends ViolationListingsAction {

        public static final ViolationListingsAction.GetViolationsList INSTANCE = new ViolationListingsAction.GetViolationsList();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (other instanceof ViolationListingsAction.GetViolationsList) {
                    ViolationListingsAction.GetViolationsList violationsList = (ViolationListingsAction.GetViolationsList) other;
                    return true;
                }

                return false;
            }
        }

        @Override
        public final int hashCode() {
            // Constant for the same reason as GetUnitList's hash: equality carries no state.
            return -921863523;
        }

        @Override
        public final String toString() {
            return "GetViolationsList";
        }
    }
}
