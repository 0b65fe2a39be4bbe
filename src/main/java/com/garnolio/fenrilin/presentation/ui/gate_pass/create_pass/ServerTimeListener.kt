/*
 * Turns a server time check result into a fragment flag: in-range time opens the calendar and
 * out-of-range time raises the server time error dialog.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass

import com.garnolio.fenrilin.utils.Status
import network.Resource

internal class ServerTimeListener(private val fragment: CreateGatePassFragment) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Null or non-successful results, or a missing in-range value, change no flag.
        result as Resource<*>?
        result?.let { serverStatus ->
            if (serverStatus.status == Status.SUCCESS) {
                (serverStatus.data as com.garnolio.fenrilin.domain.common.Status?)?.let { data ->
                    data.serverTimeInRange?.let {
                        // Opens the calendar only when the server time is in range
                        if (it) {
                            fragment.showCalender.value = true
                        } else {
                            fragment.showServerTimeErrorDialog.value = true
                        }
                    }
                }
            }
        }
    }
}
