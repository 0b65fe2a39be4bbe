/*
 * Defines three reusable composable icon lambdas, each drawing a white Material 3 Icon for a
 * parameterless composable slot.
 */
package com.garnolio.fenrilin.presentation.components.face_detection

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.garnolio.marsaBaghush.R

/**
 * Takes its drawable from the platform's android.R, while the other two use the app's imported R.
 */
val cancelIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = android.R.drawable.ic_menu_close_clear_cancel),
        contentDescription = "Cancel",
        tint = Color.White
    )
}
val retakeIcon: @Composable () -> Unit = {

    Icon(
        painter = painterResource(id = R.drawable.ic_retake),
        contentDescription = "Retake",
        tint = Color.White
    )
}
/**
 * Descriptions are literal strings, not localized resources.
 */
val confirmIcon: @Composable () -> Unit = {

    Icon(
        painter = painterResource(id = R.drawable.ic_confirm),
        contentDescription = "Confirm",
        tint = Color.White
    )
}
