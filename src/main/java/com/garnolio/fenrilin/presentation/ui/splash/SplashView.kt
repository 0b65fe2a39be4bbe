/*
 * Draws a full-screen splash in the primary theme colour, with the main logo and a smaller
 * "powered by" image placed by a ConstraintLayout. The main logo is centred horizontally and
 * vertically in the space above the footer image. The footer image is pinned near the bottom edge.
 * The view holds no state and only lays out the two drawables.
 */
package com.garnolio.fenrilin.presentation.ui.splash

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.PrimaryColor

class SplashView {

    @SuppressLint("NotConstructor", "UnrememberedMutableState")
    @Composable
    fun Content() {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(color = PrimaryColor)
        ) {
            // Both references are created together because the main logo's constraints refer to
            // the footer image's reference.
            val (logo, poweredLogo) = createRefs()

            Image(
                painter = painterResource(id = R.drawable.splash_logo),
                contentDescription = "splash logo",
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(32.dp)
                    .constrainAs(logo) {
                        start.linkTo(parent.start, margin = 0.dp)
                        end.linkTo(parent.end, margin = 0.dp)
                        top.linkTo(parent.top, margin = 0.dp)
                        // Linking the bottom to the footer image's top, not the parent's bottom,
                        // centres the logo in the area above the footer rather than on the whole
                        // screen.
                        bottom.linkTo(poweredLogo.top, margin = 0.dp)
                    },
                contentScale = ContentScale.Fit,
            )

            Image(
                painter = painterResource(id = R.drawable.powered_by_logo),
                contentDescription = "powered by logo",
                modifier = Modifier
                    .width(60.dp)
                    .constrainAs(poweredLogo) {
                        start.linkTo(parent.start, margin = 0.dp)
                        end.linkTo(parent.end, margin = 0.dp)
                        // Only the bottom is anchored, so the footer image sits 40dp above the
                        // bottom edge, and its top marks where the logo's centring area ends.
                        bottom.linkTo(parent.bottom, margin = 40.dp)
                    },
                contentScale = ContentScale.Fit,
            )
        }
    }
}
