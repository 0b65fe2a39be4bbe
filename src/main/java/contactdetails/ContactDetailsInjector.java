/*
 * Contract the generated component implements to fill a ContactDetailsFragment's dependencies.
 */
package contactdetails;

import com.garnolio.fenrilin.presentation.ui.brokerage.contact_details.ContactDetailsFragment;

public interface ContactDetailsInjector {

    void injectFragment(ContactDetailsFragment fragment);

}
