/*
 * Type that generatedComponent() is cast to when filling a MaintenanceFragment.
 */
package app.ui.maintenance;

import com.garnolio.fenrilin.presentation.ui.main.drawer.maintenance.MaintenanceFragment;

public interface MaintenanceFragmentInjector {
    void injectMaintenanceFragment(MaintenanceFragment maintenanceFragment);
}
