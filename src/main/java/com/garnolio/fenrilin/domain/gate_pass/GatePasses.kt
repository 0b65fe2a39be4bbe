/*
 * Wraps a message and an optional list of gate passes in one Parcelable.
 */
package com.garnolio.fenrilin.domain.gate_pass

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GatePasses(
    var message:String? = null,
    var invites:ArrayList<GatePass>? = null,
):Parcelable
