/*
 * Injection call the technical support fragment base makes on its generated component.
 */
package app.hilt.techsupport;

import com.garnolio.fenrilin.presentation.ui.authentication.contact_us.technical_support.TechnicalSupportFragment;

public interface TechnicalSupportFragmentInjector {

    void inject(TechnicalSupportFragment technicalSupportFragment);
}
