package com.garnolio.fenrilin.presentation.ui.main.drawer.maintenance;

/**
 * Three singleton states compared by identity with each INSTANCE.
 */
public abstract class MaintenanceState {

    public static final class First extends MaintenanceState {
        public static final First INSTANCE = new First();
    }

    public static final class Second extends MaintenanceState {
        public static final Second INSTANCE = new Second();
    }

    public static final class Third extends MaintenanceState {
        public static final Third INSTANCE = new Third();
    }
}
