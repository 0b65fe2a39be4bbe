package com.garnolio.fenrilin.presentation.ui.public_area_brisavan.latest_launches

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors

/**
 * Holds no fields; it only groups the composable for the latest launches screen.
 */
class LatestLaunchesView {

    /**
     * latestLaunches is taken but not read; only the register button is drawn, whatever the list
     * holds.
     */
    @Composable
    fun LatestLaunchesContent(latestLaunches: LatestLaunches,
                                   onRegisterClick: () -> Unit) {

        OutlinedButton(
            onClick = onRegisterClick,
        ) {
            // Label comes from resources, so it follows the app locale rather than the language
            // state.
            Text(
                text = stringResource(id = R.string.public_area_brisavan_latest_launches_register_interest),
                modifier = Modifier.padding(8.dp),
                color = PermitStatusColors.outlinedButtonText,
                style = MaterialTheme.typography.button,
            )
        }
    }
}
