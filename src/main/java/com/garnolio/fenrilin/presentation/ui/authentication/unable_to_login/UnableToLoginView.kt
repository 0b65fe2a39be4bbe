/*
 * Draws the screen shown when a user cannot sign in: a centred logo, a bold centred message, and
 * two tappable text links. The links report forgotten email or forgotten password back to the
 * caller. All gaps and side margins come from one value, twice the window's vertical padding. The
 * composable keeps no state of its own, so navigation is left to the two lambdas.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.unable_to_login

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.presentation.components.item.ClickableText
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo
import com.garnolio.marsaBaghush.R

class UnableToLoginView {
    /**
     * The function has the same name as its class, which is why the lint warning for
     * constructor-like methods is suppressed.
     */
    @SuppressLint("NotConstructor")
    @Composable
    fun UnableToLoginView(
        onForgotEmailClick: () -> Unit,
        onForgotPasswordClick: () -> Unit
    ) {
        val screenInfo = rememberWindowInfo()
        // For example, a vertical padding of 8.dp gives a spacing of 16.dp, which is used for the
        // side margins, every Spacer and each link's padding.
        val spacing = screenInfo.windowDimensions.verticalPadding * 2
        val horizontalPadding =  spacing
        Column(
            modifier = Modifier.fillMaxSize().padding(start = horizontalPadding, end = horizontalPadding)
        ){
            // The Spacer has no content, so padding on all sides makes it twice the spacing tall,
            // for example 32.dp when the spacing is 16.dp.
            Spacer(modifier = Modifier.padding(spacing))
            // The logo is half the screen width, and FillBounds stretches the image to fill the
            // bounds it is given.
            Image(
                painter = painterResource(id = R.drawable.logo),
                contentDescription = "logo",
                modifier = Modifier
                    .width(screenInfo.screenWidth / 2)
                    .align(Alignment.CenterHorizontally),
                contentScale = ContentScale.FillBounds,
            )
            Spacer(modifier = Modifier.padding(spacing))
            Body1Text(
                text = stringResource(id = R.string.unable_to_login),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                color = PermitStatusColors.bodyTextColor,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.padding(spacing))
            ClickableText(
                text =  stringResource(id = R.string.forgot_email),
                modifier= Modifier.padding(spacing),
                onClick = { onForgotEmailClick() },
            )
            // Counting this Spacer and the padding of both links, the gap between the two link
            // texts is four times the spacing, for example 64.dp when the spacing is 16.dp.
            Spacer(modifier = Modifier.padding(spacing))
            ClickableText(
                text =  stringResource(id = R.string.forgot_password),
                modifier= Modifier.padding(spacing),
                onClick = { onForgotPasswordClick() },
            )
        }
    }
}
