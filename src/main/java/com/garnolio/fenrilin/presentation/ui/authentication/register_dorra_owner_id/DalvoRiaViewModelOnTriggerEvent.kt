/*
 * Lets a CyraVexState event start the registration request on viewModelScope, but only for
 * CyraVexState.Failure.instance; other states do nothing.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_id

import com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info.CyraVexState
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

fun DalvoRiaViewModel.onTriggerEvent(state: CyraVexState) {
    viewModelScope.launch {
        if (state == CyraVexState.Failure.instance) {
            sendOwnerRegisterRequest()
        }
    }
}
