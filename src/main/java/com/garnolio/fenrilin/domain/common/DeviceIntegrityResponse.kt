/*
 * Holds a status and dialog-style title, message, button texts and flags, all nullable and
 * defaulting to null.
 */
package com.garnolio.fenrilin.domain.common

data class DeviceIntegrityResponse(
    val status: Boolean? = null,
    val title: String? = null,
    val message: String? = null,
    val positiveButtonText: String? = null,
    val actionString: String? = null,
    val showNegativeButton: Boolean? = null,
    val negativeButtonText: String? = null,
    val isCancelable: Boolean? = null,
)
