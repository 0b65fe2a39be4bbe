package com.garnolio.fenrilin.utils

enum class InvoiceType { DUE, PAID }

/** value and type are the post type as the back end names it. */
enum class PostType(val value: String) {
    /**
     * Each value must match the back end's spelling exactly, because it is sent and compared as it
     * stands.
     */
    DISCUSSION("discussion"),
    ISSUE("issue"),
    EVENT("event"),
    REQUEST("request"),
    REQUEST_PERMISSION("request_permission"),
    RECOMMENDATION("recommendation"),
    CLASSIFIED("classified"),
    /**
     * The constant's name is plural, but the value sent is the singular "business_listing".
     */
    BUSINESS_LISTINGS("business_listing"),
    /**
     * This is the only capitalised value. Lowercasing it changes what goes to the back end.
     */
    ANNOUNCEMENTS("Announcements");

    /**
     * type is an alias that returns the same string as value.
     */
    val type: String get() = value
}

enum class ValidateInput {
    DEFAULT, NONE, SUCCESS, ERROR, EMPTY, IS_EMPTY, REQUIRED, ERROR_REQUIRED, INVALID,
    MIN, MAX, MIN_VALUE, MAX_LIMIT, IS_LESS_THAN_AMOUNT
}

enum class ShortcutType {
    ID_BADGE, GATE_PASSES, BEACH_PASSES, COMPLAINTS, REQUESTS_AND_PERMISSIONS, FINANCIALS, INVOICES,
    RESERVATION, COMMUNITY_INFO, BEACH_CONDITIONS, MEET_OBVEFEN, LIVE_RADIO
}

enum class UtilitiesType { ELECTRIC, WATER }

enum class HomeNavigation { PROFILE, LOGOUT, COMMUNITY_SWITCH }

/** OWNER's ordinal (0) is compared with a property's memberType. */
enum class UserTypeCase { OWNER, PRIMARY_TENANT, RESIDENT }

/** value/id are what the payment sheets store: "0" card, "1" ValU. */
enum class PaymentMethodType(val value: String) {
    /**
     * VISA, Visa and CREDIT_CARD all store "0", and VALU and Valu store "1". A stored value
     * therefore cannot be mapped back to one constant.
     */
    VISA("0"),
    Visa("0"),
    CREDIT_CARD("0"),
    VALU("1"),
    Valu("1");

    /**
     * id is an alias that returns the same string as value.
     */
    val id: String get() = value
}

enum class ManageUserBottomSheetAction { INVITE_TENANT, INVITE_HOUSEHOLD, INVITE_HOUSEHOLD_MEMBER }

enum class CallBackType { SUCCESS, FAIL }

/** Where an authentication dialog's button leads. */
enum class AuthenticationClickType { LOGIN, REGISTER, AUTHENTICATION_CODE }

enum class BrokerageListingType { MANUAL, ASSISTED, LannoTo }

/** value is the info type the community info request sends ("contacts", "guidelines", "map"). */
enum class CommunityInfoType(val value: String) {
    PHONE_DIRECTORY("contacts"),
    COMMUNITY_GUIDELINES("guidelines"),
    MAP("map")
}

/** type is the status filter the complaints list request sends; the status keys are lowercase. */
enum class ComplaintsTypes(val type: String) {
    ALL("all"),
    OPEN("open"),
    /**
     * This status holds a space, "in progress", not an underscore.
     */
    IN_PROGRESS("in progress"),
    CLOSED("closed")
}

/** value is the contact-us request's type. */
enum class ContactUsType(val value: String) { REGISTRATION_SUPPORT("registration_support") }

/** The discover screen's chips. */
enum class DiscoverListType { ALL, CATEGORIES, ZONE }

/** The notifications screen's tabs, and the type a truck permit push hands its activity. */
enum class NotificationTypes { LISTING, ANNOUNCEMENTS, TRUCK_PERMITS }

enum class ObveFenTypes { CREATE, ACTIVE }

/** value is the payment plan's view type ("Property" is the other one the lists compare with). */
enum class PaymentPlanTypes(val value: String) { FUND("Fund") }

/** A card payment order's status as the payment page returns it (read with valueOf). */
enum class PaymentStatus { COMPLETED, FAILED }

/** value is the status filter of the requests and permissions lists. */
enum class RequestsTypes(val value: String) {
    LISTING("listing"),
    OPEN("open"),
    CLOSED("closed")
}

/** value is the status filter of the services lists; its view model compares it with "open". */
enum class ServicesTypes(val value: String) {
    OPEN("open"),
    CLOSED("closed")
}

/** The three home shortcut slots. */
enum class ShortcutPosition { FIRST, SECOND, THIRD }

/** Which list adapter a data-bound RecyclerView gets. */
enum class AdapterType { COMMUNITY_SWITCH_ADAPTER, ACTION_ON_POST_ADAPTER }

/** value is the analytics category, as the other logEvent calls spell it. */
enum class AnalyticsCategoriesType(val value: String) { AUTHENTICATION("Authentication") }

/** value is the analytics event name, worded like the other "… succeeded"/"… failed" events. */
enum class AnalyticsEventsType(val value: String) {
    SIGN_UP_SUCCEED("Sign up succeeded"),
    SIGN_UP_FAILED("Sign up failed")
}

/** value is the message the back end answers a successful invited sign-up with. */
enum class InviteSecondaryMember(val value: String) { SUCCESS("success") }

/** A truck permit's type; its name is compared with the permit's type ("Scheduled"). */
enum class NordaVanEntryType { Scheduled }
