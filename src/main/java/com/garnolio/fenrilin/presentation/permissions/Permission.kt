/*
 * Shows composable content only once a runtime permission is granted, using Accompanist's
 * PermissionRequired to choose a branch from the remembered permission state. While the permission
 * is not granted, a Rationale dialog appears whose button starts the system request; the
 * not-available and granted branches render the caller's slots directly.
 */
package com.garnolio.fenrilin.presentation.permissions

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionRequired
import com.google.accompanist.permissions.rememberPermissionState
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors as AppColors

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun Permission(
    permission: String = android.Manifest.permission.CAMERA,
    rationale: String = "This permission is important for this app. Please grant the permission.",
    permissionNotAvailableContent: @Composable () -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    // Kept across recompositions, so the request's result updates this same state and switches the
    // branch.
    val permissionState = rememberPermissionState(permission = permission)

    PermissionRequired(


        permissionState = permissionState,


        permissionNotGrantedContent = {


            Rationale(

                text = rationale,

                onClick = { permissionState.launchPermissionRequest() }

            )

        },


        permissionNotAvailableContent = permissionNotAvailableContent,


        content = content

    )

}


/**
 * A confirm-only dialog; whether it shows is decided by the composition that calls it.
 */
@Composable
fun Rationale(
    text: String,
    onClick: () -> Unit
) {
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            Button(
                onClick = onClick,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppColors.ButtonBackground,
                    contentColor = AppColors.ButtonContent
                )
            ) {
                // Button colours and text colour come from the PermitStatusColors theme object.
                Text(text = stringResource(id = R.string.okay), color = AppColors.ButtonText)
            }
        },
        title = {
            Text(text = stringResource(id = R.string.grant_permission))
        },
        text = {
            Text(text = text)
        }
    )
}
