package common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** An empty gap of the given height in a column. */
@Composable
fun VerticalSpacer(modifier: Modifier = Modifier, verticalSpacing: Dp) {
    // The height is chained after the caller's modifier. A height already set there constrains it,
    // so that height wins over verticalSpacing.
    Spacer(modifier = modifier.height(verticalSpacing))
}
