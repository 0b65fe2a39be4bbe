/*
 * Shows a spinner in a red rounded frame with a caption under it while isDisplayed is true, and
 * shows nothing otherwise. Both width branches place their children with the ConstraintSet from
 * myDecoupledConstraints, which matches them by layoutId string. Layouts narrower than 600 dp get
 * an 18 sp caption wrapped in a Box carrying the text id. Wider layouts get a 30 sp caption.
 */
package com.garnolio.fenrilin.presentation.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet

@Composable
fun CircularIndeterminateProgressBar(isDisplayed: Boolean) {
    // When this is false nothing is composed, so the indicator takes no space at all.
    if (isDisplayed) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            BoxWithConstraints(modifier = Modifier) {
                // This is the width limit passed down from the full-size outer box; a 411 dp width
                // takes the compact branch and an 800 dp width takes the wide one.
                val maxWidth = maxWidth
                if (maxWidth < 600.0.dp) {
                    BoxWithConstraints(modifier = Modifier) {
                        ConstraintLayout(constraintSet = myDecoupledConstraints()) {
                            // The border is applied before the padding, so the red frame outlines
                            // the full 150 dp box and the spinner gets the 142 dp area inside it.
                            Box(
                                modifier = Modifier.size(150.0.dp).border(
                                    4.0.dp,
                                    Color.Red,
                                    shape = RoundedCornerShape(10.0.dp, 10.0.dp, 10.0.dp, 10.0.dp)
                                ).padding(4.0.dp).layoutId("progressBar")
                            ) {
                                // With no progress value given, the indicator keeps spinning for
                                // as long as it is shown.
                                CircularProgressIndicator(
                                    modifier = Modifier,
                                    strokeWidth = 12.0.dp
                                )
                            }
                            // The wrapper Box carries the text id, so the constraint set places
                            // this caption under the frame.
                            Box(
                                modifier = Modifier.layoutId("text")
                            ) {
                                Text(
                                    fontSize = 18.0.sp,
                                    color = Color.White,
                                    text = "Random data fetching..."
                                )
                            }
                        }
                    }
                } else {
                    ConstraintLayout(constraintSet = myDecoupledConstraints()) {
                        Box(
                            modifier = Modifier.size(150.0.dp).border(
                                4.0.dp,
                                Color.Red,
                                RoundedCornerShape(10.0.dp, 10.0.dp, 10.0.dp, 10.0.dp)
                            ).padding(4.0.dp).layoutId("progressBar")
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier,
                                strokeWidth = 12.0.dp
                            )
                        }
                        // The caption here is 30 sp, compared with 18 sp in the compact branch,
                        // and it is passed no modifier.
                        Text(
                            fontSize = 30.0.sp,
                            color = Color.White,
                            text = "Random data fetching...",
                        )
                    }
                }
            }

        }
    }

}

// Progress bar starts at the vertical middle, the text sits right below it; both centered horizontally
fun myDecoupledConstraints(): ConstraintSet {
    // A bias of 0.5 sets the guideline halfway down the layout; at a height of 800 dp it lies at
    // 400 dp, and the frame's top edge, not its center, lands on it.
    val bias = 0.5f
    return ConstraintSet {
        val guideline = createGuidelineFromTop(bias)
        // These names must match the layoutId strings on the composables for the constraints to
        // reach them.
        val text = createRefFor("text")
        val progressBar = createRefFor("progressBar")
        constrain(progressBar) {
            top.linkTo(guideline)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
        constrain(text) {
            // The caption hangs from the frame's bottom edge and moves with the frame; with the
            // guideline at 400 dp and a 150 dp frame, the caption starts at 550 dp.
            top.linkTo(progressBar.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
