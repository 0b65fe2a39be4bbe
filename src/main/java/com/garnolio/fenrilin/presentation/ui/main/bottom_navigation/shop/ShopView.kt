/*
 * Draws the shop tab's placeholder, which is a full-size column with one bold, centered line from
 * the coming_soon string resource between two spacers.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.shop

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.marsaBaghush.R

@Composable
fun ShopView() {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Padding on all four sides with no content size makes this spacer 140dp tall (70dp top
        // plus 70dp bottom), which pushes the text down.
        Spacer(modifier = Modifier
            .padding(70.dp))

        // The 32dp start and end padding keeps wrapped text off the edges. TextAlign.Center
        // centers each line, while align centers the whole block in the column.
        Text(
            text = stringResource(id = R.string.coming_soon),
            modifier = Modifier
                .padding(start = 32.dp, end = 32.dp)
                .align(Alignment.CenterHorizontally),
            color = MaterialTheme.colors.onBackground,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )

        // Only top padding is set, so this spacer adds 22dp below the text.
        Spacer(modifier = Modifier.padding(top = 22.dp))
    }
}
