/*
 * Four singleton actions for the notifications screen: switch community, get the user image, list
 * notifications and list announcements. Each subclass overrides equals to compare by class,
 * returns a fixed hashCode and returns its own name from toString. Any two instances of one
 * subclass therefore compare equal and hash alike, so the actions behave as plain values in
 * comparisons, sets and map keys, and they print readably in logs.
 */
package com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications;

public abstract class NotificationAction {

    public static final class SwitchCommunity extends NotificationAction {
        public static final SwitchCommunity INSTANCE = new SwitchCommunity();

        /**
         * True for any object of this class, not only INSTANCE.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NotificationAction.SwitchCommunity)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed value keeps hashCode consistent with equals, since all equal instances
            // return the same number.
            return -1934976885;
        }

        @Override
        public final String toString() {
            return "SwitchCommunity";
        }
    }

    public static final class GetUserImage extends NotificationAction {
        public static final GetUserImage INSTANCE = new GetUserImage();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NotificationAction.GetUserImage)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1620335644;
        }

        @Override
        public final String toString() {
            return "GetUserImage";
        }
    }

    /**
     * Same pattern as the others: class-based equals, fixed hash and its name as text.
     */
    public static final class ListingNotifications extends NotificationAction {
        public static final ListingNotifications INSTANCE = new ListingNotifications();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NotificationAction.ListingNotifications)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 60560654;
        }

        @Override
        public final String toString() {
            return "ListingNotifications";
        }
    }

    public static final class ListingAnnouncements extends NotificationAction {
        public static final ListingAnnouncements INSTANCE = new ListingAnnouncements();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NotificationAction.ListingAnnouncements)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -646521806;
        }

        @Override
        public final String toString() {
            return "ListingAnnouncements";
        }
    }
}
