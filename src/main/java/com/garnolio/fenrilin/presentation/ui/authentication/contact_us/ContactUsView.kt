/*
 * Draws a full-screen vertical menu with a centered heading and three identically styled
 * full-width buttons. Each button only invokes the matching callback passed in by the caller, so
 * where a tap leads is decided outside this composable. The layout is driven by spacing: spacers
 * set the vertical gaps, horizontal padding insets the heading and buttons, and all colors and
 * type styles come from AppTheme.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.contact_us

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.marsaBaghush.R
import com.garnolio.fenrilin.presentation.ui.theme.AppTheme

/**
 * Holds no state of its own; the three lambdas are its only outputs, one per button, and the rest
 * of its input is the theme and string resources it reads.
 */
@Composable
fun ContactUsView(
    navigateToAddCommunity: () -> Unit,
    navigateToProvideService: () -> Unit,
    navigateToTechnicalSupport: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // A Spacer takes its size from its padding, so 16.dp on every side makes it 32.dp tall
        // (and 32.dp wide) above the heading.
        Spacer(modifier = Modifier.padding(16.dp))
        Text(
            text = stringResource(id = R.string.contact_us),
            modifier = Modifier
                .padding(start = 32.dp, end = 32.dp)
                .align(Alignment.CenterHorizontally),
            color = AppTheme.colors.text,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.h6
        )

        // Padding only at the top yields a 22.dp gap, and the same gap comes before each of the
        // three buttons.
        Spacer(modifier = Modifier.padding(top = 22.dp))
        // Each button fills the width less 22.dp on both sides, so a 360.dp-wide screen gives a
        // 316.dp-wide button.
        Button(
            onClick = { navigateToAddCommunity.invoke() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 22.dp, end = 22.dp),
            shape = RoundedCornerShape(16.dp),
            border = BorderStroke(0.dp, AppTheme.colors.text),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppTheme.colors.primary,
                contentColor = AppTheme.colors.OnPrimary
            ),
        ) {
            // The white color set in the text style overrides the button's contentColor, so the
            // label stays white whatever OnPrimary resolves to.
            Text(
                text = stringResource(id = R.string.add_community),
                style = AppTheme.typography.body1.copy(
                    color = Color.White,
                    fontWeight = FontWeight.Medium
                )
            )
        }

        Spacer(modifier = Modifier.padding(top = 22.dp))
        // This button is styled the same as the first; only the callback and label resource
        // differ, so a style change has to be repeated in all three buttons.
        Button(
            onClick = { navigateToProvideService.invoke() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 22.dp, end = 22.dp),
            shape = RoundedCornerShape(16.dp),
            border = BorderStroke(0.dp, AppTheme.colors.text),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppTheme.colors.primary,
                contentColor = AppTheme.colors.OnPrimary
            ),
        ) {
            Text(
                text = stringResource(id = R.string.provide_service),
                style = AppTheme.typography.body1.copy(
                    color = Color.White,
                    fontWeight = FontWeight.Medium
                )
            )
        }

        Spacer(modifier = Modifier.padding(top = 22.dp))
        // This is the last button; nothing follows it, so the Column has no bottom spacing.
        Button(
            onClick = { navigateToTechnicalSupport.invoke() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 22.dp, end = 22.dp),
            shape = RoundedCornerShape(16.dp),
            border = BorderStroke(0.dp, AppTheme.colors.text),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppTheme.colors.primary,
                contentColor = AppTheme.colors.OnPrimary
            ),
        ) {
            Text(
                text = stringResource(id = R.string.technical_support),
                style = AppTheme.typography.body1.copy(
                    color = Color.White,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}
