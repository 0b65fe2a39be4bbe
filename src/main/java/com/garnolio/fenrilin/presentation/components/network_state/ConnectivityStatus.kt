package com.garnolio.fenrilin.presentation.components.network_state

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors

/** A bar saying there is no internet connection, shown while the device is offline. */
@Composable
fun ConnectivityStatus() {
    val context = LocalContext.current
    val manager = remember { context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    // Read once at first composition, so the bar is right before any network callback arrives.
    var state by remember { mutableStateOf(NetworkStateKt.resolveNetworkState(manager)) }
    DisposableEffect(manager) {
        val callback = NetworkStateCallback { state = it }
        // Follows only the system default network; the registration needs the ACCESS_NETWORK_STATE
        // permission.
        manager.registerDefaultNetworkCallback(callback)
        // Unregistered when the bar leaves composition. Keying on the remembered manager registers
        // once per entry.
        onDispose { manager.unregisterNetworkCallback(callback) }
    }
    if (state is NetworkState.Disconnected) {
        Box(
            modifier = Modifier.fillMaxWidth().background(PermitStatusColors.ErrorColor).padding(4.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = stringResource(R.string.no_internet_connection), color = PermitStatusColors.ButtonText)
        }
    }
}
