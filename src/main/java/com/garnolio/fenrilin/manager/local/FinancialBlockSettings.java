/*
 * Answers feature-permission checks against a financial-settings bit mask. The mask is read from
 * PreferenceHelper once, at construction, and each check tests one bit.
 */
package com.garnolio.fenrilin.manager.local;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FinancialBlockSettings {
    private static final int GATE_NOTIFICATION_GATE = 8;
    private static final int INVITE_GUEST_BEACH = 2;
    private static final int INVITE_GUEST_GATE = 4;
    private static final int ISSUE = 32;
    private static final int OWNER_ID_BEACH = 1;
    private static final int REQUEST_PERMISSION = 128;
    private static final int SERVICE = 64;
    private static final int SOCIAL = 16;
    private static final int RESERVATION = 1024;
    private static final int DISCOVER = 512;
    private static final int SHOP = 256;
    private static final int TRUCK_PERMITS = 2048;
    public static final Companion Companion = new Companion(null);
    /**
     * Captured once in the constructor. Later changes in preferences are not seen by this
     * instance.
     */
    private final Long financialBlockSettings;

    private final PreferenceHelper preferenceHelper;
    public static final int $stable;

    static {
        $stable = 8;
    }

    @Inject
    public FinancialBlockSettings(PreferenceHelper preferenceHelper) {
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        this.preferenceHelper = preferenceHelper;
        this.financialBlockSettings = this.preferenceHelper.getFinancialSettings();
    }

    // Helper function to check that the settings are present and contain all bits of the given flag
    private boolean checkForFinancialNullability(long setting) {
        // A null mask makes every check false. With mask 6 (bits 2 and 4), flag 4 gives 6 & 4 = 4,
        // which is true, while flag 1 gives 0, which is false.
        return this.financialBlockSettings != null && (this.financialBlockSettings & setting) == setting;
    }

    public final boolean canEnterBeach() {
        // Each check passes a single-bit literal matching a class constant; here 1 equals
        // OWNER_ID_BEACH.
        return this.checkForFinancialNullability(1L);
    }

    public final boolean canInviteGuestToBeach() {
        return this.checkForFinancialNullability(2L);
    }

    public final boolean canInviteGuestToGate() {
        return this.checkForFinancialNullability(4L);
    }

    public final boolean canOpenDiscover() {
        return this.checkForFinancialNullability(512L);
    }

    public final boolean canOpenReservations() {
        return this.checkForFinancialNullability(1024L);
    }

    public final boolean canOpenShop() {
        return this.checkForFinancialNullability(256L);
    }

    /**
     * 2048 is the TRUCK_PERMITS bit.
     */
    public final boolean canOpenNordaVan() {
        return this.checkForFinancialNullability(2048L);
    }

    /**
     * 16 is the SOCIAL bit.
     */
    public final boolean canPostGeneralDiscussion() {
        return this.checkForFinancialNullability(16L);
    }

    public final boolean canRequestService() {
        return this.checkForFinancialNullability(64L);
    }

    public final boolean canSendEntryRequest() {
        return this.checkForFinancialNullability(8L);
    }

    /**
     * 128 is the REQUEST_PERMISSION bit.
     */
    public final boolean requestAndPermissionIsIncluded() {
        return this.checkForFinancialNullability(128L);
    }

    /**
     * 32 is the ISSUE bit.
     */
    public final boolean showPostIssues() {
        return this.checkForFinancialNullability(32L);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
