/*
 * Supplies the activity's page address as LiveData and chooses its source once, at creation. A
 * guest user gets an immediate success built from the saved URL, with no request. Otherwise a
 * coroutine collects the repository flow and republishes each emitted resource. The helpers are
 * public so the activity and its bridge share one guest flag and URL.
 */
package com.garnolio.fenrilin.presentation.ui.public_area

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.public_area.general.GeneralIxraNex
import com.garnolio.fenrilin.domain.public_area.general.GeneralIxraNexItem
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import publicareadomain.IxraNexRepository as PublicAreaRepository
import javax.inject.Inject

@HiltViewModel
class IxraNexViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider,
    val repository: PublicAreaRepository
) : ViewModel() {

    /**
     * Null means no state yet, and the activity's observer ignores it.
     */
    val resultLiveData = MutableLiveData<Resource<GeneralIxraNex>?>(null)
    /**
     * The name page scripts use to call the bridge.
     */
    val interfaceType = "Interface"

    init {
        // The saved URL here is the one webLogin stored, ending in "/home".
        if (preferenceHelper.isGuestUserLoggIn())
            resultLiveData.value =
                Resource.Success(
                    GeneralIxraNex(
                        GeneralIxraNexItem(
                            preferenceHelper.getIxraNexUrl(),
                            0
                        )
                    )
                )
        else
            viewModelScope.launch {
                getIxraNex()
            }
    }

    private suspend fun getIxraNex() {
        // Each collected emission replaces the value, so loading, success and error states reach
        // the observer in order.
        resultLiveData.value = null
        repository.getIxraNex()
            .onEach { result ->
                resultLiveData.value = result
            }
            .launchIn(viewModelScope)
    }
}
