/*
 * Holds three composable lambdas for row-scoped button slots, one each for the gallery, camera and
 * cancel choices. Each one draws an icon followed by its label, both tinted with the option text
 * colour. The label fills the remaining width with 8 dp padding and wraps to at most three lines.
 * Because they live in an object, each lambda is created once and shared by every caller.
 */
package com.garnolio.fenrilin.presentation.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors

internal object ComposableSingletonsImageChooserDialogKt {

    /**
     * Gallery choice: its icon comes from a drawable resource, and the content description is a
     * fixed English string rather than a string resource.
     */
    val galleryButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_images),
            contentDescription = "gallery icon",
            tint = PermitStatusColors.OptionText
        )
        Body2Text(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            text = stringResource(R.string.gallery),
            color = PermitStatusColors.OptionText,
            fontWeight = FontWeight.Normal,
            maxLines = 3
        )
    }

    /**
     * Camera choice: its icon is the retake drawable.
     */
    val cameraButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_retake),
            contentDescription = "camera icon",
            tint = PermitStatusColors.OptionText
        )
        Body2Text(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            text = stringResource(R.string.camera),
            color = PermitStatusColors.OptionText,
            fontWeight = FontWeight.Normal,
            maxLines = 3
        )
    }

    /**
     * Cancel choice: unlike the other two, its icon is the built-in Material close vector, so it
     * needs no drawable resource.
     */
    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "close icon",
            tint = PermitStatusColors.OptionText
        )
        Body2Text(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            text = stringResource(R.string.cancel),
            color = PermitStatusColors.OptionText,
            fontWeight = FontWeight.Normal,
            maxLines = 3
        )
    }
}
