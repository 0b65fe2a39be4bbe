/*
 * Defines three stateless actions for the invite-household-member screen, each its own subclass
 * with a single shared instance. None has fields, so any two objects of one subclass are
 * interchangeable, and the shared instance can be compared by identity or matched with instanceof.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users.invite_household_member;

public abstract class InviteHouseholdMemberAction {

    public static final class InviteHouseholdMemberActionFirst
            extends InviteHouseholdMemberAction
    {
        /**
         * Created eagerly when the nested class loads.
         */
        public static final InviteHouseholdMemberAction.InviteHouseholdMemberActionFirst instance = new InviteHouseholdMemberAction.InviteHouseholdMemberActionFirst();
    }

    public static final class InviteHouseholdMemberActionSecond
            extends InviteHouseholdMemberAction
    {
        public static final InviteHouseholdMemberAction.InviteHouseholdMemberActionSecond instance = new InviteHouseholdMemberAction.InviteHouseholdMemberActionSecond();
    }

    public static final class InviteHouseholdMemberActionThird
            extends InviteHouseholdMemberAction
    {
        public static final InviteHouseholdMemberAction.InviteHouseholdMemberActionThird instance = new InviteHouseholdMemberAction.InviteHouseholdMemberActionThird();
    }
}
