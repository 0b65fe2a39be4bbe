/*
 * Injection entry point that InfoDetailsFragmentBase casts its generated component to.
 */
package injection.fragment;

import com.garnolio.fenrilin.presentation.ui.reservations.info_details.InfoDetailsFragment;

public interface InfoDetailsFragmentInjector {

	void inject(InfoDetailsFragment fragment);
}
