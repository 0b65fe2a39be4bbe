/*
 * Sends the authentication request through the view model's repository and passes each emitted
 * response to ValidateAuthenticationCodeResponse, which writes the outcome back into the view
 * model.
 */
package com.garnolio.fenrilin.presentation.common.activities.valu_Installments.authentication_code

import com.garnolio.fenrilin.network.request.valu_installments.AuthenticationRequestBody
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.viewModelScope

class ValidateAuthenticationCodeRequest(private val viewModel: ValuAuthenticationCodeViewModel, private val body: AuthenticationRequestBody) {
    suspend operator fun invoke() {
        // launchIn starts collecting in viewModelScope and returns at once, so invoke never waits
        // for a response to arrive.
        viewModel.repository.sendAuthenticationCodeRequest(body).onEach { response ->
            ValidateAuthenticationCodeResponse(viewModel)(response)
        }.launchIn(viewModel.viewModelScope)
    }
}
