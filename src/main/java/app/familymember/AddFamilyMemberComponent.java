package app.familymember;

import com.garnolio.fenrilin.presentation.ui.authentication.add_family_member.AddFamilyMemberFragment;

/**
 * Component for dependency injection in AddFamilyMemberFragment.
 */

public interface AddFamilyMemberComponent {
    void inject(AddFamilyMemberFragment addFamilyMemberFragment);
}
