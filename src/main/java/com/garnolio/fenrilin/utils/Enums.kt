package com.garnolio.fenrilin.utils

enum class InvoiceType { DUE, PAID }

/** value and type are the post type as the back end names it. */
enum class PostType(val value: String) {
    DISCUSSION("discussion"),
    ISSUE("issue"),
    EVENT("event"),
    REQUEST("request"),
    REQUEST_PERMISSION("request_permission"),
    RECOMMENDATION("recommendation"),
    CLASSIFIED("classified"),
    BUSINESS_LISTINGS("business_listing"),
    ANNOUNCEMENTS("Announcements");

    val type: String get() = value
}

enum class ValidateInput {
    DEFAULT, NONE, SUCCESS, ERROR, EMPTY, IS_EMPTY, REQUIRED, ERROR_REQUIRED, INVALID,
    MIN, MAX, MIN_VALUE, MAX_LIMIT, IS_LESS_THAN_AMOUNT
}

enum class ShortcutType {
    ID_BADGE, GATE_PASS, GATE_PASSES, BEACH_PASS, BEACH_PASSES, COMPLAINT, COMPLAINTS,
    REQUESTS, REQUESTS_AND_PERMISSIONS, REQUEST_AND_PERMISSION, FINANCIALS, INVOICES, MY_BILLS,
    RESERVATION, COMMUNITY_INFO, PHONE_DIRECTORY, BEACH_CONDITIONS, MEET_OBVEFEN, LIVE_RADIO
}

enum class UtilitiesType { ELECTRIC, WATER }

enum class HomeNavigation { PROFILE, LOGOUT, SWITCH_COMMUNITY, COMMUNITY_SWITCH }

/** OWNER's ordinal (0) is compared with a property's memberType. */
enum class UserTypeCase { OWNER, PRIMARY_TENANT, RESIDENT, Owner, FamilyMember, Tenant }

/** value/id are what the payment sheets store: "0" card, "1" ValU. */
enum class PaymentMethodType(val value: String) {
    VISA("0"),
    Visa("0"),
    CREDIT_CARD("0"),
    VALU("1"),
    Valu("1");

    val id: String get() = value
}

enum class ManageUserBottomSheetAction { INVITE_TENANT, INVITE_HOUSEHOLD, INVITE_HOUSEHOLD_MEMBER }

enum class CallBackType { SUCCESS, FAIL }
