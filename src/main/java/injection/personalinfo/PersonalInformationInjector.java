/*
 * Component entry point the personal-information base calls once, with itself cast to the concrete
 * fragment.
 */
package injection.personalinfo;

import com.garnolio.fenrilin.presentation.ui.profile.personal_information.PersonalInformationFragment;

public interface PersonalInformationInjector {
	void injectPersonalInformationFragment(PersonalInformationFragment personalInformationFragment);
}
