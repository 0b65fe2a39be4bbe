package network

import com.garnolio.fenrilin.utils.Status

/**
 * status is a var field, so it can change after construction, unlike data and message.
 */
sealed class Resource<out T>(
    @JvmField val data: T?,
    @JvmField var status: Status,
    @JvmField val message: String?
) {

    // Loading always has null data and an empty message.
    class Loading<T> : Resource<T>(null, Status.LOADING, "")

    // Success keeps the data but always has an empty message.
    class Success<T> @JvmOverloads constructor(data: T? = null) : Resource<T>(data, Status.SUCCESS, "")

    // Error always has null data.
    class Error<T>(message: String?) : Resource<T>(null, Status.ERROR, message)

    // Callers name the message `message` or `error`; the code (2 for HTTP failures, named `code` or
    // `messageCode`) is not kept.
    class Failed<T> @JvmOverloads constructor(
        message: String? = null,
        data: T? = null,
        error: String? = message,
        code: Int = 0,
        messageCode: Int = code
    ) : Resource<T>(data, Status.FAILED, error) {
        /**
         * For example, Failed(msg, 2) keeps msg as the message and leaves data null.
         */
        constructor(message: String?, code: Int) : this(message, null, message, code)
    }

    // Callers name the code `errorCode` or `status`.
    class ErrorWithCode<T> @JvmOverloads constructor(
        message: String?,
        status: Int = 0,
        @JvmField val errorCode: Int = status
    ) : Resource<T>(null, Status.ERROR, message)

    /**
     * Error, ErrorWithCode and ApiError all carry Status.ERROR, so only the class tells them
     * apart.
     */
    class ApiError<T>(message: String?) : Resource<T>(null, Status.ERROR, message)
}
