/*
 * Renders a stateless language picker: a scrollable area with a title and two choice buttons for
 * English and Arabic, above a save button fixed to the bottom of the screen. The caller owns the
 * selected language. Each button highlights itself by comparing selectedLanguageState with its own
 * Language value, and clicks only forward to the given callbacks, so the highlight changes only
 * when the caller passes a new state. All margins scale from the window's padding values, apart
 * from the title's fixed 16.dp side inset.
 */
package com.garnolio.fenrilin.presentation.ui.profile.change_language

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.button.solidChoiceOutlinedButton
import ui.theme.PermitStatusColors
import com.garnolio.fenrilin.utils.Language
import windowsize.WindowInfo as MyAppWindowInfo
import windowsize.rememberWindowInfo
import com.garnolio.marsaBaghush.R

/**
 * Screen for choosing the default app language.
 * @param selectedLanguageState The currently selected language
 * @param onEnglishClick Called when the English option is clicked
 * @param onArabicClick Called when the Arabic option is clicked
 * @param onSubmitClick Called when the save button is clicked
 */
@Composable
fun ChangeLanguageView(
    selectedLanguageState: Language,
    onEnglishClick: () -> Unit,
    onArabicClick: () -> Unit,
    onSubmitClick: () -> Unit,
) {
    // Every margin and inset on the screen is derived from this window info, so the spacing
    // follows the window's dimension values instead of fixed sizes.
    val windowInfo: MyAppWindowInfo = rememberWindowInfo()

    // Used for both vertical gaps and side insets. For example, with 8.dp the list and footer get
    // 16.dp on each side, and the gap between the two choice buttons is 24.dp.
    val verticalPadding = windowInfo.windowDimensions.verticalPadding

    // Splits the height between the scrolling list and the footer. The footer has no weight, so it
    // is measured at its natural height first, and the list's weight(1f, true) fills all that
    // remains, which keeps the save button pinned at the bottom.
    Column(modifier = Modifier.fillMaxSize()) {
        // spacedBy only adds space between items, and there is a single item here, so the visible
        // gaps all come from the Spacers inside it.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = verticalPadding * 2, end = verticalPadding * 2)
                .weight(1f, true),
            verticalArrangement = Arrangement.spacedBy(
                verticalPadding
            )
        ) {
            // The whole form sits in one item, so it scrolls as a single block when the available
            // height is smaller than its content.
            item {
                // weight resolves to the enclosing Column's scope
                Column(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f, true)
                ) {
                    //margin
                    Spacer(modifier = Modifier.height(verticalPadding))
                    //title
                    Text(
                        stringResource(id = R.string.profile_select_default_language),
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp)
                            .align(Alignment.Start),
                        style = MaterialTheme.typography.body1,
                        color = PermitStatusColors.textColor,
                        textAlign = TextAlign.Start
                    )

                    //margin
                    Spacer(modifier = Modifier.height(verticalPadding * 2))
                    //english button
                    solidChoiceOutlinedButton(
                        onClick = {
                            onEnglishClick.invoke()
                        },
                        text = stringResource(id = R.string.language_english),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        contentModifier = Modifier.padding(
                            top = windowInfo.windowDimensions.horizontalPadding,
                            bottom = windowInfo.windowDimensions.horizontalPadding
                        ),
                        isSelected = selectedLanguageState == Language.ENGLISH

                    )
                    //margin
                    Spacer(modifier = Modifier.height(verticalPadding * 3))
                    //arabic button
                    solidChoiceOutlinedButton(
                        onClick = {
                            onArabicClick.invoke()
                        },
                        text = stringResource(id = R.string.language_arabic),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        contentModifier = Modifier.padding(
                            top = windowInfo.windowDimensions.horizontalPadding,
                            bottom = windowInfo.windowDimensions.horizontalPadding
                        ),
                        isSelected = selectedLanguageState == Language.ARABIC
                    )
                }
            }
        }

        // Footer height is the save button plus three times verticalPadding of margin, two above
        // the button and one below it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = verticalPadding * 2, end = verticalPadding * 2)
        ) {
            //margin
            Spacer(modifier = Modifier.height(verticalPadding * 2))
            //cta button
            SolidOutlinedButton(
                onClick = {
                    onSubmitClick.invoke()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.save)
            )
            //margin
            Spacer(modifier = Modifier.height(verticalPadding))
        }
    }

}
