/*
 * Holds two composable lambdas: a circular progress indicator in the theme's secondary color, and
 * a full-size layout that places that indicator inside a ConstraintLayout.
 */
package com.garnolio.fenrilin.presentation.components

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * The "progressBar" test tag lets UI tests find this indicator.
 */
internal val progressIndicator: @Composable () -> Unit = {
CircularProgressIndicator(
    modifier =  Modifier.testTag("progressBar"),
    color = MaterialTheme.colors.secondary
)
}
internal val progressBarLayout: @Composable () -> Unit = {
BoxWithConstraints {
    // The constraint set comes from myDecoupledConstraints(), separate from the content.
    ConstraintLayout(
        myDecoupledConstraints(),
        modifier = Modifier.fillMaxSize(),
        content = progressIndicator
    )
}
}
