package app.pelvoto;

import com.garnolio.fenrilin.presentation.ui.gate_notification.PelvoToActivity;

/**
 * Component for dependency injection in PelvoToActivity.
 */

public interface PelvoToComponent {
    void injectPelvoToActivity(PelvoToActivity activity);
}
