/*
 * Keeps the add-unit screen's state in Compose observable values, checks the typed unit number,
 * and submits it through the repository. addUnitAction copies unitNumber into one request object
 * and calls addCommunityRequest, which collects the repository flow and copies each emitted status
 * into status, opening the success dialog.
 */
package com.garnolio.fenrilin.presentation.ui.manage_properties.add_unit

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R

import repository.ManagementRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import app.validation.ValidationUseCase

class AddUnitViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    private val resourceProvider: ResourceProvider,
    private val repository: ManagementRepository,
    private val validationUseCase: ValidationUseCase,
) : ViewModel() {

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)

    val status = mutableStateOf(Status.DEFAULT)


    val dialogVisible = mutableStateOf(false)
    val dialogTitle = mutableStateOf("")
    val textColor = mutableStateOf(Color.Black)
    val dialogBody = mutableStateOf("")


    val unitNumber = mutableStateOf("")
    /**
     * The first value is the validity flag and the second is the message from the validation
     * callback; it starts as invalid with an empty message until validateUnitNumber runs.
     */
    val validationResult = mutableStateOf(Pair(false, ""))

    /**
     * The same request instance is reused for every submission, and only its unit field is set
     * here.
     */
    private val addUnitRequest = SignUpRequestModel()


    fun validateUnitNumber() {
        val value = unitNumber.value
        val messageErrorMessage = resourceProvider.getString(R.string.add_unit_number_error)
        validationUseCase.validate(value, messageErrorMessage) { isValid, validation ->
            validationResult.value = Pair(isValid, validation)
        }
    }

    fun addUnitAction() {
        viewModelScope.launch {
            addUnitRequest.unit = unitNumber.value
            addCommunityRequest()
        }
    }


    suspend fun addCommunityRequest() {
        // launchIn starts collection in viewModelScope and returns at once, so this function does
        // not wait for the result, and each call adds another collector.
        repository.addUnit(addUnitRequest).onEach {
            status.value = it.status
            // Statuses other than SUCCESS only update status and leave the dialog hidden.
            if (status.value == Status.SUCCESS) {
                dialogTitle.value =
                    resourceProvider.getString(R.string.add_unit_dialog_tile_success_text)
                dialogBody.value =
                    resourceProvider.getString(R.string.add_unit_dialog_body_success_text)
                dialogVisible.value = true
            }
        }.launchIn(viewModelScope)
    }

}
