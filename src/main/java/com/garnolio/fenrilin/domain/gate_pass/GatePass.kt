/*
 * Holds one gate pass: unit, limits, code, QR values and nested invitee and inviter, all nullable.
 */
package com.garnolio.fenrilin.domain.gate_pass

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code so instances can be passed in Bundles; because every
 * field has a default, GatePass() builds an empty pass.
 */
@Parcelize
data class GatePass(
	val randomID:Int? = null,
    var id:String? = null,
    var unit_id:String? = null,
    var unit_name:String? = null,
    var end_date:String? = null,
    var MaximumUse:String? = null,
    var comm_id:String? = null,
    var __v:Int? = 0,
    var img_deleted:Int? = 0,
    var user_type:String? = null,
    var isInvitationUsed:Int? = 0,
    var code:String? = null,
    var qr_url:String? = null,
    var qrCode:String? = null,
    var invitee: Invitee? = null,
    var inviter: Inviter? = null,
    var entry:String? = null
):Parcelable
