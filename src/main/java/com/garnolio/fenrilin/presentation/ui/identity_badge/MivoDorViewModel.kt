/*
 * Loads a user's identity badges and, for a chosen unit, refreshes one badge and draws its content
 * as a QR bitmap, with colours picked from the holder's user type. The constructor's init block
 * logs an analytics event and fires ReloadBadges, which collects the repository flow into
 * badgesResult, isBadgeDisabled and badgeItems. reloadBadge clears the held badge's content and
 * fires SwitchUnit for its unit, which routes to the Brisavan or regular refresh by
 * FlavorParams.APP_ID. A successful refresh stores badgeItem and then calls generateQrCode, which
 * sets textColor, backgroundColor and qrBitmap in that order. Compose state holds screen data,
 * while SingleLiveEvent fields carry one-shot signals.
 */
package com.garnolio.fenrilin.presentation.ui.identity_badge

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import app.analytics.AnalyticsLogger
import app.util.SingleLiveEvent
import app.util.StringUtils
import com.garnolio.fenrilin.domain.identity_badge.MivoDorItem
import com.garnolio.fenrilin.domain.identity_badge.IdentityBadges
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import network.Resource
import repository.ManagementRepository
import ui.theme.PermitStatusColors
import com.garnolio.fenrilin.utils.Status
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Hilt supplies every constructor argument; analytics is read only in init, so it is not kept as a
 * property.
 */
@HiltViewModel
class MivoDorViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    private val repository: ManagementRepository,
    val resourceProvider: ResourceProvider,
    analytics: AnalyticsLogger
) : ViewModel() {
    /**
     * Read from preferences once at construction; nothing in this class updates it afterwards.
     */
    val currentLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val refreshStatus = mutableStateOf(Status.DEFAULT)


    val badgeItem = mutableStateOf<MivoDorItem?>(null)
    val qrBitmap = mutableStateOf<Bitmap?>(null)

    /**
     * formatCount(0) returns "0", so the counter starts as that text.
     */
    val count = mutableStateOf(formatCount(0))


    var maxBadges = 10
    val successEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val badgeFoundEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val noBadgeFound = mutableStateOf(false)
    val isBadgeDisabled = mutableStateOf(false)
    /**
     * Each SUCCESS emission of getIdentityBadges appends its items here, and this class never
     * clears the list.
     */
    val badgeItems = SnapshotStateList<MivoDorItem>()

    /**
     * Receives every emission whatever its status, so observers also see non-success results.
     */
    val badgesResult = MutableLiveData<Resource<IdentityBadges>>()
    val badgeName = mutableStateOf("")
    var active: Boolean = true

    /**
     * Starts as (false, null) so the first observer sees no error; onTriggerEvent's catch block is
     * the only place that sets it to true.
     */
    private val _errorEvent: SingleLiveEvent<Pair<Boolean, String?>> =
        SingleLiveEvent<Pair<Boolean, String?>>().apply {
            value = false to null
        }
    val errorEvent: SingleLiveEvent<Pair<Boolean, String?>>
        get() = _errorEvent

    /**
     * Set only by the FAILED or ERROR branch of refreshBadge.
     */
    val errorState = mutableStateOf<Pair<Boolean, String?>>(false to null)
    val limitedProfile = mutableStateOf(preferenceHelper.getLimitedProfile())

    val textColor = mutableIntStateOf(Color.BLACK)
    val backgroundColor = mutableStateOf(PermitStatusColors.defaultBadgeColor)


    init {
        analytics.logEvent("Identity Badge", "Identity Badge")
        // ReloadBadges ignores unitId, so null is passed.
        onTriggerEvent(MivoDorEvent.ReloadBadges, null)
    }

    /**
     * onEach plus launchIn starts a separate collector in viewModelScope, so this returns at once
     * without waiting for emissions.
     */
    private suspend fun getIdentityBadges() {
        repository.getIdentityBadges().onEach {
            badgesResult.value = it
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { data ->
                        isBadgeDisabled.value = data.status_code != 1
                        data.badgeItems?.let { items -> badgeItems.addAll(items) }
                    }

                    // The colour comes from badgeItem, which only a refresh sets, so on a first
                    // load with no refreshed badge it stays the default colour.
                    updateBackgroundColor()
                }
                else -> Unit
            }

        }.launchIn(viewModelScope)

    }


    private suspend fun refreshBadge(unitId: String) {
        repository.refreshBadge(unitId).onEach {
            // Every emission's status is copied here, not only success and failure.
            refreshStatus.value = it.status
            when (it.status) {
                Status.SUCCESS -> {
                    // If data is null nothing changes; if data exists but its badgeItem is null,
                    // the not-found signals are set instead.
                    it.data?.let { item ->
                        item.badgeItem?.let { mBadge ->
                            badgeItem.value = item.badgeItem
                            // generateQrCode reads badgeItem.value, so it must run after the
                            // assignment above.
                            generateQrCode()
                            badgeFoundEvent.value = true
                        } ?: run {
                            badgeFoundEvent.value = false
                            noBadgeFound.value = true
                        }
                    }
                }
                Status.FAILED, Status.ERROR -> {
                    // Only the non-Brisavan refresh reports FAILED and ERROR to errorState;
                    // refreshStatus still carries the status for both.
                    errorState.value = (true to it.message)
                }
                else -> Unit
            }
        }.launchIn(viewModelScope)

    }

    private suspend fun refreshBrisavanBadge(unitId: String) {
        repository.refreshBrisavanBadge(unitId).onEach {
            refreshStatus.value = it.status
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { item ->
                        item.badgeItem?.let { mBadge ->
                            // Drops the first 10 characters of the received content
                            item.badgeItem!!.content =
                                item.badgeItem!!.content.toString().substring(10)
                            // The content is trimmed before the item is published, so the QR code
                            // encodes the shortened text; a 14-character content leaves its last 4
                            // characters.
                            badgeItem.value = item.badgeItem
                            generateQrCode()
                            badgeFoundEvent.value = true
                        } ?: run {
                            badgeFoundEvent.value = false
                            noBadgeFound.value = true
                        }
                    }
                }
                else -> Unit
            }
        }.launchIn(viewModelScope)

    }


    fun reloadBadge() {
        // This mutates the held item itself; the state keeps the same reference, so qrBitmap stays
        // as it is until a refresh draws a new one.
        badgeItem.value?.content = null
        val unitId = badgeItem.value?.unit?.unitId
        onTriggerEvent(MivoDorEvent.SwitchUnit, unitId)
    }


    //function to generate QR code
    fun generateQrCode() {
        // User types 2 and 3 get the parsed hex colour; any other type, including a null user,
        // gets black.
        textColor.intValue = when (badgeItem.value?.user?.typeUser) {
            2, 3 -> Color.parseColor("#00799E")
            else -> Color.BLACK
        }

        updateBackgroundColor()
        // With no item or null content, qrBitmap becomes null; otherwise the bitmap is drawn in
        // the text colour chosen above.
        qrBitmap.value = badgeItem.value?.content?.let {
            StringUtils.generateQrBitmap(textColor.intValue, it)
        }
    }


    /**
     * Dispatches an event on viewModelScope; unitId is read only by SwitchUnit.
     */
    fun onTriggerEvent(mivoDorEvents: MivoDorEvent, unitId: String?) {
        try {
            viewModelScope.launch {
                when (mivoDorEvents) {
                    MivoDorEvent.ReloadBadges -> {
                        getIdentityBadges()
                    }
                    MivoDorEvent.SwitchUnit -> {
                        // The flavour is checked on each SwitchUnit, choosing which repository
                        // call and which content handling is used.
                        val isBrisavan = FlavorParams.APP_ID == ApplicationID.Brisavan.getAppID()
                        // SwitchUnit requires a non-null unitId; reloadBadge passes null when
                        // no badge or unit is loaded, and the event is then ignored.
                        if (unitId == null) return@launch
                        if (isBrisavan) {
                            refreshBrisavanBadge(unitId)
                        } else {
                            refreshBadge(unitId)
                        }
                    }
                    else -> Unit
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Attaches the instance id, user email, build label and, when present, the exception
            // message as Crashlytics custom keys.
            FirebaseCrashlytics.getInstance().apply {
                setCustomKeys {
                    key("firebase_instance_id", preferenceHelper.firebaseInstanceID ?: "")
                    key("user_email", preferenceHelper.userEmail)
                    key("build", "marsaBaghush502")
                    e.localizedMessage?.let { mEx ->
                        key("error", mEx)
                    }
                }
            }
            // Publishes the failure with its message to observers of errorEvent.
            _errorEvent.value = true to e.localizedMessage
        }
    }

    /**
     * Both branches format the number as plain decimal text, e.g. 7 gives "7" and 12 gives "12".
     */
    fun formatCount(count: Int): String {
        return when {
            count < 10 -> String.format("%s", count)
            else -> String.format("%s", count)
        }

    }

    // Background colour follows the user type of the badge holder
    private fun updateBackgroundColor() {
        // Type 0 maps to the owner colour, 1 to tenant, 2 and 3 to representative; null or any
        // other value gets the default.
        backgroundColor.value = when (badgeItem.value?.user?.typeUser) {
            0 -> PermitStatusColors.ownerBadgeColor
            1 -> PermitStatusColors.tenantBadgeColor
            2, 3 -> PermitStatusColors.representativeBadgeColor
            else -> PermitStatusColors.defaultBadgeColor
        }
    }

}
