/*
 * Type that generatedComponent() is cast to when filling a ContactUsFragment.
 */
package app.ui.contactus;

import com.garnolio.fenrilin.presentation.ui.authentication.contact_us.ContactUsFragment;

public interface ContactUsFragmentInjector {
    void inject(ContactUsFragment contactUsFragment);
}
