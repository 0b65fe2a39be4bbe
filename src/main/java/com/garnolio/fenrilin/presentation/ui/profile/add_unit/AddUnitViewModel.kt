/*
 * Holds the Compose state for a screen that adds a unit and submits it. The typed unit number is
 * checked into validationResult, copied into one reused request, and sent through the repository's
 * flow. Each emission updates status, and a success adds the unit locally as pending and fills and
 * shows the success dialog.
 */
package com.garnolio.fenrilin.presentation.ui.profile.add_unit

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import repository.ManagementRepository
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.validation.ValidationUseCase
import androidx.compose.ui.graphics.Color as StatusColor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class AddUnitViewModel @Inject constructor(
    private val preferenceHelper: PreferenceHelper,
    private val repository: ManagementRepository,
    savedStateHandle: SavedStateHandle,
    private val validationUseCase: ValidationUseCase,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)

    val status = mutableStateOf(Status.DEFAULT)

    val showSuccessDialog = mutableStateOf(false)
    val successTitle = mutableStateOf("")
    val colorState = mutableStateOf(StatusColor(-72057594037927936L))
    val successBody = mutableStateOf("")

    val unitNumber = mutableStateOf("")

    val validationResult = mutableStateOf(Pair(false, ""))

    /**
     * A single instance serves every submission, and only its unit field is overwritten before
     * each send.
     */
    private val request: SignUpRequestModel = SignUpRequestModel()

    /**
     * launchIn starts the collection as its own coroutine in viewModelScope, so this returns at
     * once while later emissions keep updating status.
     */
    private suspend fun addCommunityRequest() {
        repository
            .addUnit(request)
            .onEach {

                status.value = it.status

                if (status.value == Status.SUCCESS) {
                    // Appends to the stored list rather than replacing it, so submitting the same
                    // unit number twice stores two pending entries.
                    val existingProperties = preferenceHelper.myProperties.toMutableList()
                    existingProperties.add(PropertyItem(status = "pending", unitName = unitNumber.value))
                    preferenceHelper.saveMyProperties(existingProperties)
                    successTitle.value =
                        resourceProvider.getString(R.string.add_unit_dialog_tile_success_text)
                    successBody.value =
                        resourceProvider.getString(R.string.add_unit_dialog_body_success_text)
                    showSuccessDialog.value = true
                }

            }
            .launchIn(viewModelScope)
    }

    fun addUnitAction() {
        viewModelScope.launch {
            // The request carries the unit number as it is when the coroutine runs.
            request.unit = unitNumber.value
            addCommunityRequest()
        }
    }

    /**
     * Passes the error text to the validator, and the callback stores the result as (isValid,
     * errorMessage) for the UI to read.
     */
    fun validateUnitNumber() {
        validationUseCase.validate(
            unitNumber.value,
            resourceProvider.getString(R.string.add_unit_number_error)
        ) { isValid, errorMessage ->
            validationResult.value =
                Pair(isValid, errorMessage)
        }
    }

}
