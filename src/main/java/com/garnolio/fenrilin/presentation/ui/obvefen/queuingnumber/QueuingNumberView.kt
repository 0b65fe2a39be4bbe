/*
 * Builds a ticket screen: a top row with a download icon at the right, the ticket content in the
 * middle, and a centred done button at the bottom. The five text states are handed to
 * QueuingNumberContentView, so that embedded Android view and the caller share the same state
 * holders. onViewCreated passes the created view back to the caller once it exists.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen.queuingnumber

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

@Composable
fun QueuingNumberView(
    queueNumberTextState: MutableState<String>,
    branchNameTextState: MutableState<String>,
    serviceTypeTextState: MutableState<String>,
    dateTextState: MutableState<String>,
    timeTextState: MutableState<String>,
    activity: FragmentActivity?,
    onViewCreated: (QueuingNumberContentView) -> Unit,
    onDownloadClick: () -> Unit,
    onDone: () -> Unit
) {
    // All padding on this screen comes from the window size dimensions.
    val windowInfo = rememberWindowInfo()
    val dimensions = windowInfo.windowDimensions
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The end padding is twice the vertical padding, which keeps the icon inset further than
        // the bottom column's sides.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = dimensions.verticalPadding * 2),
            horizontalArrangement = Arrangement.End
        ) {
            IconButton(
                onClick = onDownloadClick
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_download),
                    contentDescription = null
                )
            }
        }
        // With no activity, no content view is created, onViewCreated never runs, and the done
        // column sits right under the icon row.
        activity?.let {
            // The factory runs only when the AndroidView first enters composition, so
            // recomposition neither rebuilds the view nor calls onViewCreated again. The factory's
            // context argument is unused; the activity is passed instead. weight(1F) gives this
            // view all the height the other two parts leave free.
            AndroidView(
                factory = { context ->
                    QueuingNumberContentView(
                        it,
                        queueNumberTextState,
                        branchNameTextState,
                        serviceTypeTextState,
                        dateTextState,
                        timeTextState
                    ).also(onViewCreated)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1F)
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = dimensions.verticalPadding, end = dimensions.verticalPadding)
        ) {
            Spacer(modifier = Modifier.height(dimensions.verticalPadding))
            SolidOutlinedButton(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.obvefen_queuingnumber_done),
                onClick = {
                    onDone()
                }
            )
            // padding applies to every side of an empty Spacer, so it takes 2 × verticalPadding of
            // height below the button.
            Spacer(modifier = Modifier.padding(dimensions.verticalPadding))
        }
    }
}
