/*
 * Checks each kind of Resource: every kind sets its own Status, and Loading and Success carry an
 * empty message. Error and Failed keep the message given to them, and the named parameters of
 * Failed and ErrorWithCode fill the same message and errorCode fields.
 */
package network

import com.garnolio.fenrilin.utils.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResourceTest {
    @Test
    fun eachKindCarriesItsStatusAndDropsWhatItMust() {
        val loading = Resource.Loading<String>()
        assertEquals(Status.LOADING, loading.status)
        assertNull(loading.data)
        // Loading and Success report an empty string, not null, as their message.
        assertEquals("", loading.message)

        val success = Resource.Success("x")
        assertEquals(Status.SUCCESS, success.status)
        assertEquals("x", success.data)
        assertEquals("", success.message)

        val error = Resource.Error<String>("boom")
        assertEquals(Status.ERROR, error.status)
        assertNull(error.data)
        assertEquals("boom", error.message)
    }

    @Test
    fun failedKeepsItsMessageAndErrorWithCodeItsCode() {
        assertEquals("no", Resource.Failed<String>("no", 2).message)
        assertEquals(Status.FAILED, Resource.Failed<String>("no", 2).status)
        // Failed built without arguments has a null message, unlike Loading and Success.
        assertNull(Resource.Failed<String>().message)
        val withCode = Resource.ErrorWithCode<String>("bad", 2)
        assertEquals(Status.ERROR, withCode.status)
        assertEquals(2, withCode.errorCode)
    }

    @Test
    fun namedAliasesReachTheSameFields() {
        // Repositories name Failed's message `error` and the code `code`, `messageCode` or `status`.
        val failed = Resource.Failed<String>(error = "denied", code = 2)
        assertEquals("denied", failed.message)
        assertEquals("kept", Resource.Failed<String>(message = "kept", messageCode = 2).message)
        assertEquals(2, Resource.ErrorWithCode<String>("bad", status = 2).errorCode)
        // errorCode is 0 when no code is given.
        assertEquals(0, Resource.ErrorWithCode<String>("bad").errorCode)
    }
}
