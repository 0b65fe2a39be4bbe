/*
 * Compose Material shapes: small and medium components get 4 dp rounded corners, and large ones
 * get square corners.
 */
package ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object ThemeSpacing {

    @JvmField
    val defaultPadding = Shapes(RoundedCornerShape(4.dp), RoundedCornerShape(4.dp), RoundedCornerShape(0.dp))

}
