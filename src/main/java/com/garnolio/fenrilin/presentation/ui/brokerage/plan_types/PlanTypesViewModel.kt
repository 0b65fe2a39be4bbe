/*
 * Holds Compose state for the plan-types screen and runs the brokerage onboarding request.
 * onTriggerEvent calls onBoarding for the OnBoarding destination. onBoarding collects the
 * repository flow in viewModelScope and copies each emission's status into status. On SUCCESS it
 * stores the onboarding flag in preferences and sets onboarded; on FAILED or ERROR it fills
 * errorState.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.plan_types

import androidx.compose.runtime.mutableStateOf
import app.ui.brokerage.BrokerageDestination
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.ContactRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject

@HiltViewModel
class PlanTypesViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider,
    val repository: ContactRepository,
) : ViewModel() {

    /**
     * The language is read once at construction, so later preference changes do not show up here.
     */
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    /**
     * Becomes true only after a SUCCESS emission and is never reset in this class.
     */
    val onboarded = mutableStateOf(false)


    /**
     * The first element tells whether an error is present and the second carries its message. It
     * starts with no error.
     */
    val errorState = mutableStateOf<Pair<Boolean,String?>>(Pair(false, "" ))

    /**
     * Returns as soon as collection starts, because launchIn runs the flow in its own job in
     * viewModelScope. That job is cancelled when the ViewModel is cleared.
     */
    suspend fun onBoarding(){
        repository.brokerageOnboarding().onEach {
            status.value = it.status
            // The preference is written before onboarded flips, so anything reacting to onboarded
            // can already read the stored flag.
            if( it.status == Status.SUCCESS){
                preferenceHelper.setBrokerageOnboarding(true)
                onboarded.value= true
            }else if(it.status == Status.FAILED || it.status == Status.ERROR){
                // Statuses other than SUCCESS, FAILED and ERROR only update status. errorState is
                // never set back to false here.
                errorState.value = Pair(true,it.message)
            }
        }.launchIn(viewModelScope)
    }


    /**
     * Only OnBoarding does anything; every other destination is ignored. Each call
     * starts a new collection, so repeated events run the request again.
     */
    fun onTriggerEvent(event: BrokerageDestination) {
        // launch is needed because onBoarding is a suspend function, even though the collection
        // runs in the separate job it starts.
        viewModelScope.launch {
            when (event) {
                BrokerageDestination.OnBoarding.INSTANCE -> {
                    onBoarding()
                }
                else -> {
                    //Ignore
                }
            }
        }
    }
}
