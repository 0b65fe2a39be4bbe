/*
 * Decides which limited-profile features the current user may use. The constructor reads two
 * values once from PreferenceHelper: a flag saying whether the profile is limited, and a bit mask
 * of granted permissions. Every public check requires the flag to be true and the matching bit to
 * be set in the mask, and returns false otherwise.
 */
package com.garnolio.fenrilin.manager.local;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LimitedProfileSettings {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Each flag is a distinct power of two, so one stored long can hold any mix of them. A new
     * flag needs the next unused power of two, 4096.
     */
    private static final int OWNER_ID_BEACH = 1;
    private static final int INVITE_GUEST_BEACH = 2;
    private static final int INVITE_GUEST_GATE = 4;
    private static final int GATE_NOTIFICATION_GATE = 8;
    private static final int SOCIAL = 16;
    private static final int ISSUE = 32;
    private static final int SERVICE = 64;
    private static final int REQUEST_PERMISSION = 128;
    private static final int SHOP = 256;
    private static final int DISCOVER = 512;
    private static final int RESERVATION = 1024;
    private static final int TRUCK_PERMITS = 2048;
    private final PreferenceHelper preferenceHelper;
    /**
     * Both values are snapshots taken at construction, so preference changes made later are not
     * seen by this instance.
     */
    private final Long limitedProfileSettings;
    private final Boolean limitedProfile;
    public static final int $stable = 8;

    @Inject
    public LimitedProfileSettings(PreferenceHelper preferenceHelper) {
        this.preferenceHelper = preferenceHelper;
        this.limitedProfileSettings = this.preferenceHelper.getLimitedProfileSettings();
        this.limitedProfile = this.preferenceHelper.getLimitedProfile();
    }

    // True when every bit of the given flag is set in the stored settings mask.
    private final boolean checkForLimitedProfileNullability(long value) {
        Long settings = this.limitedProfileSettings;
        // A null mask gives false instead of an unboxing failure. For example, a mask of 40 (32
        // plus 8) with value 32 gives 40 & 32 = 32, so true; with value 16 it gives 0, so false.
        return settings != null && (settings & value) == value;
    }

    public final boolean canEnterBeach() {
        // Boolean.TRUE.equals treats a null flag as false, so when the stored limited-profile flag
        // is null or false, this check and every other one return false whatever the mask holds.
        return Boolean.TRUE.equals(this.limitedProfile) && this.checkForLimitedProfileNullability((long) OWNER_ID_BEACH);
    }

    public final boolean canInviteGuestToBeach() {
        return Boolean.TRUE.equals(this.limitedProfile) && this.checkForLimitedProfileNullability((long) INVITE_GUEST_BEACH);
    }

    public final boolean canInviteGuestToGate() {
        return Boolean.TRUE.equals(this.limitedProfile) && this.checkForLimitedProfileNullability((long) INVITE_GUEST_GATE);
    }

    public final boolean canSendEntryRequest() {
        return Boolean.TRUE.equals(this.limitedProfile) && this.checkForLimitedProfileNullability((long) GATE_NOTIFICATION_GATE);
    }

    public final boolean canPostGeneralDiscussion() {
        return Boolean.TRUE.equals(this.limitedProfile) && this.checkForLimitedProfileNullability((long) SOCIAL);
    }

    public final boolean showPostIssues() {
        return Boolean.TRUE.equals(this.limitedProfile) && this.checkForLimitedProfileNullability((long) ISSUE);
    }

    public final boolean canRequestService() {
        return Boolean.TRUE.equals(this.limitedProfile) && this.checkForLimitedProfileNullability((long) SERVICE);
    }

    public final boolean requestAndPermissionIsIncluded() {
        return Boolean.TRUE.equals(this.limitedProfile) && this.checkForLimitedProfileNullability((long) REQUEST_PERMISSION);
    }

    public final boolean canOpenShop() {
        return Boolean.TRUE.equals(this.limitedProfile) && this.checkForLimitedProfileNullability((long) SHOP);
    }

    public final boolean canOpenDiscover() {
        return Boolean.TRUE.equals(this.limitedProfile) && this.checkForLimitedProfileNullability((long) DISCOVER);
    }

    public final boolean canOpenReservations() {
        return Boolean.TRUE.equals(this.limitedProfile) && this.checkForLimitedProfileNullability((long) RESERVATION);
    }

    /**
     * This method tests the TRUCK_PERMITS bit, 2048.
     */
    public final boolean canOpenNordaVan() {
        return Boolean.TRUE.equals(this.limitedProfile) && this.checkForLimitedProfileNullability((long) TRUCK_PERMITS);
    }

    /**
     * It has no members beyond its constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
