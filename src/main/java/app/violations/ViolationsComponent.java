/*
 * Declares the method that injects a ViolationsActivity's dependencies.
 */
package app.violations;

import com.garnolio.fenrilin.presentation.ui.violations.ViolationsActivity;

/**
 * Dagger Component for ViolationsActivity
 */
public interface ViolationsComponent {
    void inject(ViolationsActivity violationsActivity);
}
