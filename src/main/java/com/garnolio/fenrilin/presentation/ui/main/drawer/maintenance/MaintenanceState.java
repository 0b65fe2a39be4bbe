package com.garnolio.fenrilin.presentation.ui.main.drawer.maintenance;

/**
 * The maintenance screen's events (load the selected unit, then its bills; pay the chosen bill):
 * three singletons compared by identity with each INSTANCE.
 */
public abstract class MaintenanceState {

    public static final class ListingUnits extends MaintenanceState {
        public static final ListingUnits INSTANCE = new ListingUnits();
    }

    public static final class GetMaintenanceBills extends MaintenanceState {
        public static final GetMaintenanceBills INSTANCE = new GetMaintenanceBills();
    }

    public static final class PayMaintenanceBill extends MaintenanceState {
        public static final PayMaintenanceBill INSTANCE = new PayMaintenanceBill();
    }
}
