/*
 * Pairs a message with one gate pass; both may be null.
 */
package com.garnolio.fenrilin.domain.gate_pass

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GenerateQr (
	var message:String? = null,
	var data: GatePass? = null
): Parcelable
