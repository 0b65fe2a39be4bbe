/*
 * Loads the bill list for one utility, taken from saved navigation state, and exposes it as
 * Compose state for a screen. On creation, the init block reads the utility's id and member type
 * and starts one repository flow: prepaid utilities use the pre-bill listing and all others use
 * the regular bill listing. Each emission updates status, and on success the matching list state
 * is replaced. Only the prepaid path also publishes the raw response in utilityBillsResponse.
 */
package com.garnolio.fenrilin.presentation.ui.utilities.bills

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.utilities.Bill
import com.garnolio.fenrilin.domain.utilities.Utility
import com.garnolio.fenrilin.domain.utilities.UtilityBills
import com.garnolio.fenrilin.domain.utilities.pre_paid.PreBill
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.utils.Status
import com.garnolio.fenrilin.utils.UtilitiesMemberType
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import utilities.UtilitiesRepository
import javax.inject.Inject

@HiltViewModel
class UtilityBillsViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    private val repository: UtilitiesRepository,
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider,
    userUtils: UserUtils
) : ViewModel() {

    val language = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    /**
     * Falls back to an empty Utility when the saved state has no "utility" entry; if the resulting
     * id is null, the !! in init throws.
     */
    val utility: MutableLiveData<Utility> = savedStateHandle.getLiveData("utility", Utility())

    val bills = mutableStateOf(arrayListOf<Bill>())
    val preBills = mutableStateOf(arrayListOf<PreBill>())
    /**
     * Starts as null and is set on each emission of the prepaid flow only, so it stays null for
     * non-prepaid utilities.
     */
    val utilityBillsResponse = MutableLiveData<Resource<UtilityBills>?>(null)


    init {
        val id = utility.value?.id
        viewModelScope.launch {
            // Prepaid utilities have their own bill listing
            if (utility.value?.memberType == UtilitiesMemberType.PREPAID) {
                getUtilityPreBills(id!!)
            } else {
                getUtilityBills(id!!)
            }
        }
    }


    private suspend fun getUtilityBills(id: String) {
        // launchIn collects in viewModelScope, so this returns as soon as collection starts, and
        // collection stops when the ViewModel is cleared.
        repository.getUtilityBills(id).onEach { response ->
            status.value = response.status
            // Non-success emissions only change status; the list keeps its previous contents.
            if (response.status == Status.SUCCESS) {
                response.data?.data?.let {
                    bills.value.clear()
                    bills.value = it
                }
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun getUtilityPreBills(id: String) {
        repository.getUtilityPreBills(id).onEach { response ->
            status.value = response.status
            utilityBillsResponse.value = response
            if (response.status == Status.SUCCESS) {
                response.data?.predata?.let {
                    preBills.value.clear()
                    preBills.value = it
                }
            }
        }.launchIn(viewModelScope)
    }
}
