/*
 * Hosts the delivery-details form in a Compose view and prepares the shared ServicesViewModel for
 * it. The first onViewCreated that finds flag false resets the date and time slot lists to a
 * single hint entry. For the Brisavan app ID it then fills the from and to values and triggers
 * ServicesActionThree; otherwise it builds the available dates from the selected service's
 * schedule. Every onViewCreated then starts loading observation, observes order results and clears
 * the form fields, errors and recording path.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.garnolio.fenrilin.presentation.base.BaseFragment

import com.garnolio.fenrilin.domain.common.AdsItem
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.services.ServicesAction
import com.garnolio.fenrilin.presentation.ui.services.ServicesViewModel
import com.garnolio.marsaBaghush.R

class DeliveryDetailsFragment : BaseFragment() {

    /**
     * activityViewModels gives one ServicesViewModel per activity, so state written here outlives
     * this fragment's view and the action classes reach it through fragment.viewModel.
     */
    val viewModel: ServicesViewModel by activityViewModels()

    /**
     * Each lateinit state must be assigned before it is read; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var isLoading: MutableState<Boolean>
    lateinit var isError: MutableState<Boolean>
    lateinit var isRefreshing: MutableState<Boolean>
    lateinit var isEmpty: MutableState<Boolean>
    lateinit var adsState: MutableState<Pair<Boolean, ArrayList<AdsItem>?>>
    lateinit var scaffoldState: ScaffoldState
    val snackBarController: SnackBarController = SnackBarController(lifecycleScope)

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // When a player already exists on the shared view model, startRecording is called before
        // the UI is built.
        if (viewModel.mediaPlayer != null) {
            viewModel.startRecording()
        }

        return attachComposeView {
            ComposeView(requireContext()).apply {
                // DeliveryDetailsContent is constructed with this fragment and the ComposeView and
                // is invoked at once as the composable content.
                setContent { DeliveryDetailsContent(this@DeliveryDetailsFragment, this)() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!flag) {
            flag = true
            // Both branches first reset the slot lists so that index 0 of allSlotDays and
            // timeSlots is a hint string, and they select that index.
            if (FlavorParams.APP_ID == ApplicationID.Brisavan.appID) {
                viewModel.slotDays.value.clear()
                viewModel.allSlotDays.value.clear()
                viewModel.timeSlots.value.clear()
                viewModel.allSlotDays.value.add(
                    0,
                    viewModel.resourceProvider.getString(
                        R.string.services_delivery_details_preferred_date
                    )
                )
                viewModel.timeSlots.value.add(
                    0, viewModel.resourceProvider.getString(
                        R.string.services_delivery_details_preferred_time
                    )
                )
                viewModel.isPhoneValid.value = false
                viewModel.isEmailValid.value = false

                viewModel.preferredDate.value = viewModel.allSlotDays.value[0]
                viewModel.selectedDateIndex.value = 0
                viewModel.preferredTime.value = viewModel.timeSlots.value[0]
                viewModel.selectedTimeIndex.value = 0

                // fromDate takes the selected service's title; toDate takes the externalId of the
                // first order item whose externalId is neither null nor empty, or null when none
                // has one.
                val selectedService = viewModel.selectedService.value
                val fromDate = viewModel.fromDate
                val from = selectedService.title
                fromDate.value = from

                val toDate = viewModel.toDate
                val item = viewModel.orderItems.find { !it.externalId.isNullOrEmpty() }
                val to = item?.externalId
                toDate.value = to

                viewModel.onTriggerEvent(ServicesAction.ServicesActionThree)

            } else {
                viewModel.slotDays.value.clear()
                viewModel.allSlotDays.value.clear()
                viewModel.timeSlots.value.clear()
                viewModel.allSlotDays.value.add(
                    0,
                    viewModel.resourceProvider.getString(
                        R.string.services_delivery_details_preferred_date
                    )
                )
                viewModel.timeSlots.value.add(
                    0, viewModel.resourceProvider.getString(
                        R.string.services_delivery_details_preferred_time
                    )
                )
                viewModel.isPhoneValid.value = false
                viewModel.isEmailValid.value = false

                viewModel.preferredDate.value = viewModel.allSlotDays.value[0]
                viewModel.selectedDateIndex.value = 0
                viewModel.preferredTime.value = viewModel.timeSlots.value[0]
                viewModel.selectedTimeIndex.value = 0

                try {

                    viewModel.selectedService.value.schedule?.let { schedule1 ->
                        if (schedule1.size > 0) {
                            // For a schedule that yields three dates, allSlotDays becomes [hint,
                            // f1, f2, f3], each fi being formatFullDate of a raw date; a null or
                            // empty schedule leaves only the hint.
                            viewModel.slotDays.value =
                                viewModel.scheduleManager.serviceDeliveryAvailableDates(schedule1)
                            viewModel.slotDays.value.forEach {
                                val date = viewModel.dateAndTimeUtils.formatFullDate(it)
                                viewModel.allSlotDays.value.add(date)
                            }
                            // Keeps the raw dates aligned with the displayed ones, whose first entry is the hint
                            if (viewModel.slotDays.value.size > 0) {
                                viewModel.slotDays.value.add(
                                    0, viewModel.resourceProvider.getString(
                                        R.string.services_delivery_details_preferred_date
                                    )
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception while building the dates is printed, and the lists keep
                    // whatever was added before it.
                    e.printStackTrace()
                }
            }
        }
        observeLoadingStatus()
        // Observed with viewLifecycleOwner, so the observer is removed when this view is destroyed
        // and a new one is added each time the view is created.
        viewModel.orderResultEvents.observe(
            viewLifecycleOwner,
            FunctionObserver(ResourceObserver(this@DeliveryDetailsFragment))
        )
        // These resets sit outside the flag check, so every new view starts with an empty form, no
        // errors, no pending service IDs and no recording path.
        viewModel.fullName.value = ""
        viewModel.addressLine.value = ""
        viewModel.extraDetails.value = ""
        viewModel.isAddressVisible.value = false
        viewModel.phoneError.value = Pair(false, "")
        viewModel.emailError.value = Pair(false, "")
        viewModel.extraDetailsError.value = Pair(false, "")
        viewModel.preferredDateError.value = Pair(false, "")
        viewModel.preferredTimeError.value = Pair(false, "")
        viewModel.pendingServiceIds.value.clear()
        viewModel.audioFilePath = ""
        viewModel.playbackProgress.value = 0f
        viewModel.paymentMethod.value = ""
        viewModel.validationResults.clear()
    }
}
