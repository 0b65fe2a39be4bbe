/*
 * Declares the single injection method that supplies an InviteHouseholdMemberFragment with its
 * dependencies.
 */
package invitemember;

import com.garnolio.fenrilin.presentation.ui.manage_users.invite_household_member.InviteHouseholdMemberFragment;

public interface InviteMemberComponent {

    void injectInviteHouseholdMemberFragment(InviteHouseholdMemberFragment inviteHouseholdMemberFragment);
}
