/*
 * Shows a bottom-sheet body for picking one community, with a centered heading above a scrollable
 * column of choice buttons. The list and the current selection arrive as Compose state, so reading
 * them here recomposes the sheet when either changes. The sheet never writes communityId itself; a
 * tap only hands the chosen Community to onCommunityClick, and the caller must update communityId
 * for the highlight to move.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.presentation.components.button.SolidChoiceOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun SwitchCommunityBottomSheet(
    communitiesList: State<List<Community>?>,
    communityId: MutableState<String>,
    onCommunityClick: (Community) -> Unit,
) {

    val windowInfo = rememberWindowInfo()
    val windowDimensions = windowInfo.windowDimensions

    Column(
        modifier = Modifier.fillMaxSize().padding(
            start = windowDimensions.verticalPadding,
            end = windowDimensions.verticalPadding,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Padding on an empty Spacer makes it twice the padding tall, so 8 dp of padding leaves a
        // 16 dp gap; the later spacer doubles the padding, giving 32 dp.
        Spacer(modifier = Modifier.padding(
            all = windowDimensions.verticalPadding
        ))

        Body1Text(
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            text = stringResource(R.string.home_select_community),
            textColor = PermitStatusColors.TitleTextColor,
            fontWeight = FontWeight.Normal,
            maxLines = 3,
        )

        Spacer(modifier = Modifier.padding(
            all = windowDimensions.verticalPadding * 2
        ))

        // Weight 1 gives the list all the Column height left after the heading, so long lists
        // scroll inside the sheet instead of growing it.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1.0f),
            verticalArrangement = Arrangement.spacedBy(
                space = windowDimensions.verticalPadding * 2,
            ),
        ) {

            // A null list leaves the column empty.
            if (communitiesList.value != null) {

                itemsIndexed(
                    items = communitiesList.value!!,
                ) { _, item ->

                    if (item.brisavanCommunityName != null)
                    // Communities without a brisavanCommunityName get no button. A button shows as
                    // selected only when its id matches communityId.value exactly, with case
                    // counting.
                    SolidChoiceOutlinedButton(
                        modifier = Modifier.fillMaxWidth().padding(
                            start = windowDimensions.verticalPadding,
                            end = windowDimensions.verticalPadding,
                        ).align(alignment = Alignment.CenterHorizontally),
                        contentModifier = Modifier.padding(
                            top = windowDimensions.horizontalPadding * 1.5f,
                            bottom = windowDimensions.horizontalPadding * 1.5f,
                        ),
                        selected = item.id.equals(communityId.value, ignoreCase = false),
                        textTitle = item.brisavanCommunityName!!,
                        onClick = {
                            onCommunityClick(
                                item
                            )
                        },
                    )

                }

            }

        }

    }


}
