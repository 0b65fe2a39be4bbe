package app.validation

import app.util.StringUtils
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.marsaBaghush.R
import javax.inject.Inject

/**
 * Input checks the form view models share. Each reports (hasError, message) to its callback; the
 * message is empty when there is no error.
 */
class ValidationUseCase @Inject constructor(val resourceProvider: ResourceProvider) {

    /** Blank input reports [error]; anything else passes. */
    fun validate(input: String, error: String, onResult: (Boolean, String) -> Unit) {
        if (input.isBlank()) onResult(true, error) else onResult(false, "")
    }

    /**
     * Lets callers write validationUseCase(input, message) { ... } instead of calling validate.
     */
    operator fun invoke(input: String, errorMessage: String, onResult: (Boolean, String) -> Unit) =
        validate(input, errorMessage, onResult)

    /**
     * Empty input reports empty_input. A leading '0' is dropped (the country code goes in front)
     * and the shortened number handed to [onPhoneNumber]; the rest must pass
     * StringUtils.isValidPhoneNumber, else invalid_phone_number.
     */
    fun validatePhoneNumber(
        phoneNumber: String,
        onResult: (Boolean, String) -> Unit,
        onPhoneNumber: (String) -> Unit
    ) {
        // Only an empty string is stopped here. Whitespace-only input goes on to the phone number
        // check.
        if (phoneNumber.isEmpty()) {
            onResult(true, resourceProvider.getString(R.string.empty_input))
            return
        }
        // removePrefix drops a single leading '0': "0100" becomes "100", and "00100" becomes
        // "0100".
        val number = phoneNumber.removePrefix("0")
        // onPhoneNumber is called only when a zero was actually dropped.
        if (number != phoneNumber) onPhoneNumber(number)
        // The trim applies to the check only. The number handed to onPhoneNumber keeps any spaces.
        if (StringUtils.isValidPhoneNumber(number.trim())) onResult(false, "")
        else onResult(true, resourceProvider.getString(R.string.invalid_phone_number))
    }
}
