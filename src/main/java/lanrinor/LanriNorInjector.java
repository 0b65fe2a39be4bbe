package lanrinor;

import com.garnolio.fenrilin.presentation.ui.beach_conditions.LanriNorActivity;

/**
 * Target that the generated component is cast to so that it can inject LanriNorActivity.
 */
public interface LanriNorInjector {
    void injectLanriNorActivity(LanriNorActivity activity);
}
