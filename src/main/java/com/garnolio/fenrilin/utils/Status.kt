package com.garnolio.fenrilin.utils

/** State of a request or screen, as the view models and views switch on it. */
enum class Status {
    /**
     * This is separate from com.garnolio.fenrilin.domain.common.Status, the result type the
     * repositories return.
     */
    DEFAULT,
    LOADING,
    SUCCESS,
    ERROR,
    FAILED,
    FAILURE,
    EXCEPTION,
    NETWORK,
    OFFLINE,
    ERROR_NO_CONNECTION,
    UNAUTHENTICATED,
    UNAUTHORIZED,
    FORBIDDEN,
    TOKEN_EXPIRE,
    CARDS_ERROR,
    COMPLETED,
    WARNING
}
