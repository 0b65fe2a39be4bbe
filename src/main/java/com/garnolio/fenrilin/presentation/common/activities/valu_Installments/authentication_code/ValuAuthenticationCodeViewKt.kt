/*
 * Defines three composable lambdas handed to other screens as slot content: a themed hint line, a
 * button label that needs a RowScope receiver, and a lazy-list item that stacks two fixed-width
 * images. Each reads its strings, drawables and colors at composition time, so each must be
 * invoked inside a composition.
 */
package com.garnolio.fenrilin.presentation.common.activities.valu_Installments.authentication_code

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors

val hintTextLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.use_authentication_code_hint),
        color = PermitStatusColors.hintText,
        style = MaterialTheme.typography.overline
    )
}
/**
 * The RowScope receiver limits this to row-based slots such as a Button's content.
 */
val submitButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.submit_send),
        modifier = Modifier.padding(8.dp),
        color = PermitStatusColors.buttonText,
        style = MaterialTheme.typography.button
    )
}
val constraintLayoutLambda: @Composable LazyItemScope.() -> Unit = {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // Constraint refs can be linked before their composable is declared, so the order of the
        // two Image calls does not decide which one appears on top.
        val (imageOne, imageTwo) = createRefs()

        Image(
            painter = painterResource(R.drawable.valu),
            contentDescription = "valu logo",
            modifier = Modifier.width(100.dp).padding(top = 24.dp).constrainAs(imageOne) {
                // This image is placed 8dp below the logo image, and its own 24dp top padding
                // makes the visible gap 32dp.
                top.linkTo(imageTwo.bottom, 8.dp)
                // Linking both start and end centres the 100dp-wide image horizontally, with 16dp
                // margins on each side.
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
            },
            contentScale = ContentScale.FillWidth
        )
        Image(
            painter = painterResource(R.drawable.logo),
            contentDescription = "brisavan logo",
            modifier = Modifier.width(100.dp).padding(top = 8.dp).constrainAs(imageTwo) {
                // The anchor for the stack is 24dp from the parent's top, plus 8dp padding, so the
                // logo appears 32dp down.
                top.linkTo(parent.top, 24.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
            },
            contentScale = ContentScale.FillWidth
        )
    }
}
