/*
 * Declares the one injection method that InjectableMivoDorActivity calls on its component.
 */
package app.mivodor;

import com.garnolio.fenrilin.presentation.ui.identity_badge.MivoDorActivity;

public interface MivoDorActivityInjector {
    void injectMivoDorActivity(MivoDorActivity mivoDorActivity);
}
