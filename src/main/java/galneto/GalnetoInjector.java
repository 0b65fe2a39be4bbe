package galneto;

import com.garnolio.fenrilin.presentation.ui.identity_badge.galneto.GalnetoFragment;

/**
 * Supplied by the generated component to fill the Galneto fragment's fields.
 */
public interface GalnetoInjector {
    void inject(GalnetoFragment galnetoFragment);
}
