package app.security

import com.garnolio.fenrilin.domain.common.DeviceIntegrityResponse
import kotlinx.coroutines.flow.Flow
import network.Resource

/**
 * The device integrity check that DeviceIntegrityWorker runs: a flow of its results.
 */
interface SecurityUseCase {
    /**
     * The flag is chosen on each call rather than fixed in the implementation.
     */
    fun execute(skipRootCheck: Boolean): Flow<Resource<DeviceIntegrityResponse>>
}
