package com.garnolio.fenrilin.manager.local;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads feature flags as bit masks from the cached community settings. Most flags come from
 * getCommunitySettings(), while the external SDK, national-ID gate invitation and ObveFen flags
 * come from getCommunitySettings1().
 */
public final class CommunitySettings {

    /**
     * Each constant is a single bit. FAWRY and UTILITIES lie beyond the int range, so they are
     * declared as long.
     */
    private static final int ANNOUNCEMENTS = 4096; // 0x1000
    private static final int BEACH_CONDITIONS = 1073741824; // 0x40000000
    private static final int BROKERAGE = 1; // 1
    private static final int CONTACTS = 16; // 0x10
    private static final int DELEGATE = 128; // 0x80
    private static final int DISCOVER_IN_OUT = 1024; // 0x400
    private static final int ENTRY_PASSES = 1048576; // 0x100000
    private static final int EXTERNAL_SDK = 1; // 1
    private static final long FAWRY = 2147483648L; // 0x80000000L
    private static final int FINANCIAL = 262144; // 0x40000
    private static final int GATE_INVITATION_NATIONAL_ID = 2; // 2
    private static final int GUIDELINES = 32; // 0x20
    private static final int G_DISCUSSION = 2; // 2
    private static final int G_RECOMMENDATION = 4; // 4
    private static final int IDENTITY_BADGE = 131072; // 0x20000
    private static final int INVITATION_GEOLOCATION = 33554432; // 0x2000000
    private static final int INVITE_TENANT = 536870912; // 0x20000000
    private static final int INVOICES = 2097152; // 0x200000
    private static final int MAINTENANCE = 256; // 0x100
    private static final int MANAGE_BEACH_PASS = 65536; // 0x10000
    private static final int MANAGE_VISITORS = 32768; // 0x8000
    private static final int MAP = 64; // 0x40
    private static final int OWNER_ONLY = 8; // 8
    private static final int PAYMENT = 268435456; // 0x10000000
    private static final int POST_ISSUES = 512; // 0x200
    private static final int POST_REQUEST = 2048; // 0x800
    private static final int RESERVATION = 134217728; // 0x8000000
    private static final int OBVEFEN = 4; // 4
    private static final int TRUCK_PERMITS = 8192; // 0x2000
    private static final long UTILITIES = 4294967296L; // 0x100000000L
    private static final int VIOLATIONS = 16384; // 0x4000
    public static final Companion Companion = new Companion(null);
    private final PreferenceHelper preferenceHelper;
    public static final int $stable = 8;

    @Inject
    public CommunitySettings(PreferenceHelper preferenceHelper) {
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        this.preferenceHelper = preferenceHelper;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    // Function to check if general discussion can be posted
    public final boolean canPostGeneralDiscussion() {
        // When the settings are null, the fallback is a boxed Double 0.0, which never equals a
        // Long. So a missing value always yields false.
        Long communitySettings = preferenceHelper.getCommunitySettings();
        // For example, settings 6 (binary 110) gives 6 & 2 = 2, which is true. Settings 4 gives 0,
        // which is false.
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 2L) : (double) 0.0f, 2L);
    }

    // Function to check if issues can be posted
    public final boolean canPostIssues() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        // Bit 0x200 is tested. Null settings yield false, as in every check here.
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 512L) : (double) 0.0f, 512L);
    }

    // Function to check if recommendations can be posted
    public final boolean canPostRecommendations() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 4L) : (double) 0.0f, 4L);
    }

    // Function to check if requests can be posted
    public final boolean canPostRequest() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 2048L) : (double) 0.0f, 2048L);
    }

    // Function to check if online payment is enabled
    public final boolean enableOnlinePayment() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        // This tests the same 0x10000000 bit as showPaymentButton, so the two always agree.
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 268435456L) : (double) 0.0f, 268435456L);
    }

    // Function to check if the owner-only setting is enabled
    public final boolean isOwnerOnly() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 8L) : (double) 0.0f, 8L);
    }

    // Function to check if location needs to be checked for invitations
    public final boolean shouldCheckInvitationLocation() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 33554432L) : (double) 0.0f, 33554432L);
    }

    // Function to check if external SDK should be enabled
    public final boolean shouldEnableExternalSDK() {
        // The external SDK flags live in the second settings word, so bit 1 here is unrelated to
        // BROKERAGE in the first word.
        Long communitySettings1 = preferenceHelper.getCommunitySettings1();
        return Intrinsics.areEqual(communitySettings1 != null ? (Object) (communitySettings1 & 1L) : (double) 0.0f, 1L);
    }

    // Function to check if gate invitation with national ID should be enabled
    public final boolean shouldEnableGateInvitationNationalId() {
        Long communitySettings1 = preferenceHelper.getCommunitySettings1();
        // Bit 2 of the second word is tested. It shares its value with G_DISCUSSION but is read
        // from a different field.
        return Intrinsics.areEqual(communitySettings1 != null ? (Object) (communitySettings1 & 2L) : (double) 0.0f, 2L);
    }

    // Function to check if invite tenant should be shown
    public final boolean shouldShowGallaDex() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 536870912L) : (double) 0.0f, 536870912L);
    }

    // Function to check if reservation should be shown
    public final boolean shouldShowReservation() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 134217728L) : (double) 0.0f, 134217728L);
    }

    // Function to check if obvefen should be shown
    public final boolean shouldShowObveFen() {
        Long communitySettings1 = preferenceHelper.getCommunitySettings1();
        // Bit 4 of the second word is tested.
        return Intrinsics.areEqual(communitySettings1 != null ? (Object) (communitySettings1 & 4L) : (double) 0.0f, 4L);
    }

    // Function to check if utilities should be shown
    public final boolean shouldShowUtilities() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        // This masks with 0x100000000L on the first settings word, a bit beyond the int range.
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 4294967296L) : (double) 0.0f, 4294967296L);
    }

    // Function to decide if announcements should be shown
    public final boolean showAnnouncements() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 4096L) : (double) 0.0f, 4096L);
    }

    // Function to decide if beach conditions should be shown
    public final boolean showLanriNor() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        // 0x40000000 is bit 30, so it still fits in an int.
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 1073741824L) : (double) 0.0f, 1073741824L);
    }

    // Function to decide if brokerage should be shown
    public final boolean showBrokerage() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 1L) : (double) 0.0f, 1L);
    }

    // Function to decide if contacts should be shown
    public final boolean showContacts() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 16L) : (double) 0.0f, 16L);
    }

    // Function to decide if the delegate setting should be shown
    public final boolean showDelegateSetting() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 128L) : (double) 0.0f, 128L);
    }

    // Function to decide if discover in/out should be shown
    public final boolean showDiscoverInOut() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 1024L) : (double) 0.0f, 1024L);
    }

    // Function to decide if entry passes should be shown
    public final boolean showEntryPasses() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 1048576L) : (double) 0.0f, 1048576L);
    }

    // Function to decide if financial settings should be shown
    public final boolean showFinancial() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 262144L) : (double) 0.0f, 262144L);
    }

    // Function to decide if guidelines should be shown
    public final boolean showGuidelines() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 32L) : (double) 0.0f, 32L);
    }

    // Function to decide if invoices should be shown
    public final boolean showInvoices() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 2097152L) : (double) 0.0f, 2097152L);
    }

    // Function to decide if maintenance should be shown
    public final boolean showMaintenance() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 256L) : (double) 0.0f, 256L);
    }

    // Function to decide if manage beach passes should be shown
    public final boolean showManageBeachPasses() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 65536L) : (double) 0.0f, 65536L);
    }

    // Function to decide if manage visitors should be shown
    public final boolean showManageVisitors() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 32768L) : (double) 0.0f, 32768L);
    }

    // Function to decide if maps should be shown
    public final boolean showMaps() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 64L) : (double) 0.0f, 64L);
    }

    // Function to decide if the identity badge should be shown
    public final boolean showMyMivoDor() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 131072L) : (double) 0.0f, 131072L);
    }

    // Function to decide if payment button should be shown
    public final boolean showPaymentButton() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        // This reads the same bit as enableOnlinePayment.
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 268435456L) : (double) 0.0f, 268435456L);
    }

    // Function to decide if truck permits should be shown
    public final boolean showNordaVan() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 8192L) : (double) 0.0f, 8192L);
    }

    // Function to decide if violations should be shown
    public final boolean showViolations() {
        Long communitySettings = preferenceHelper.getCommunitySettings();
        return Intrinsics.areEqual(communitySettings != null ? (Object) (communitySettings & 16384L) : (double) 0.0f, 16384L);
    }


}
