/*
 * Shows the string held in a MutableState as one block of selectable body text inside a full-size
 * LazyColumn, so that long text can scroll. Each backslash becomes a newline before the text is
 * drawn, and the block is padded by twice the window's medium spacing.
 */
package com.garnolio.fenrilin.presentation.common.fragments.text_preview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun TextPreviewViewCompose(
    urlString: MutableState<String>,
) {
    // Only the spacing from the window info is used here, to size the padding of the column below.
    val listState = rememberWindowInfo()

    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(listState.spacing.medium * 2)
            ) {
                // Reading value during composition makes this block recompose whenever the state
                // changes; for example, a stored A\B is shown as A and B on two separate lines.
                val content = urlString.value

                SelectionContainer {
                    // Backslashes in the text stand for line breaks
                    val updateValue = content.replace("\\", "\n")
                    Body2Text(
                        modifier = Modifier.fillMaxSize(),
                        text = updateValue,
                        color = PermitStatusColors.bodyText,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                }
            }
        }
    }
}
