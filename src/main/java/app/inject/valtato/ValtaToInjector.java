/*
 * Declares the method that injects dependencies into the beach pass activity.
 */
package app.inject.valtato;

import com.garnolio.fenrilin.presentation.ui.beach_pass.ValtaToActivity;

public interface ValtaToInjector {

    void injectValtaToActivity(ValtaToActivity activity);
}
