package com.garnolio.fenrilin.utils;

/** A utility meter's billing type; value is compared (ignoring case) with the meter type the back end sends. */
public enum UtilitiesMemberType {
    PREPAID("prepaid"),
    POSTPAID("postpaid");

    /**
     * The value is private and can be read only through getValue(), unlike Language's public code
     * field.
     */
    private final String value;

    UtilitiesMemberType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
