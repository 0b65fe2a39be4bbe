/*
 * Defines four field-free action values for the user listing, each a subclass of this abstract
 * type with one eagerly built shared instance. None carries data, so the instance alone identifies
 * the action and can be matched by identity or with instanceof.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users.listing;

public abstract class ManageUserListingAction {

    public static final class ManageUserListingActionFirst
            extends ManageUserListingAction
    {
        public static final ManageUserListingActionFirst instance = new ManageUserListingActionFirst();
    }

    public static final class ManageUserListingActionSecond
            extends ManageUserListingAction
    {
        public static final ManageUserListingActionSecond instance = new ManageUserListingActionSecond();
    }

    public static final class ManageUserListingActionThird
            extends ManageUserListingAction
    {
        public static final ManageUserListingActionThird instance = new ManageUserListingActionThird();
    }

    public static final class ManageUserListingActionFourth
            extends ManageUserListingAction
    {
        public static final ManageUserListingActionFourth instance = new ManageUserListingActionFourth();
    }
}
