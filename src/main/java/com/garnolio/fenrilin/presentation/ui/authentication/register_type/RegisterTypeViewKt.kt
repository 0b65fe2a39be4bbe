/*
 * Shows a registration step where the user picks one of three user types and then continues.
 * RegisterTypeView splits the screen into a scrolling area, which holds RegisterTypeItem, and a
 * footer pinned below it with a hint and a proceed button. The selection lives in the caller's
 * MutableState: the choice buttons write to it and compare against it, so a tap recomposes them
 * with the new highlight. Every gap is scaled from the window's verticalPadding, so spacing
 * follows the window size.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_type

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.presentation.components.RegisterProgressView
import com.garnolio.fenrilin.presentation.components.button.SolidChoiceOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.utils.UserTypeCase
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.BodyTextColor
import windowsize.WindowInfo
import windowsize.rememberWindowInfo

/**
 * Holds no state of its own. The caller owns userTypeCaseState and reads the chosen type from it
 * once onProceed fires.
 */
@Composable
fun RegisterTypeView(
    userTypeCaseState: MutableState<UserTypeCase>, onProceed: () -> Unit
) {
    val dimensions = rememberWindowInfo()
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // weight(1f, true) gives this list all height left after the footer is measured. The
        // footer therefore stays at the bottom, and the body scrolls when it is taller than the
        // remaining space.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, true)
        ) {
            // The whole body is one lazy item, so it is composed as a single unit. The LazyColumn
            // serves to make it scrollable.
            item {
                RegisterTypeItem(dimensions, userTypeCaseState)
            }
        }
        // The side padding is twice verticalPadding, so a verticalPadding of 8.dp gives 16.dp on
        // each side, the same inset as the body above.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensions.windowDimensions.verticalPadding.times(2),
                    end = dimensions.windowDimensions.verticalPadding.times(2)
                )
        ) {
            // padding on an empty Spacer applies to all four sides, so the gap is twice the value.
            // For example, 8.dp of padding yields a 16.dp gap.
            Spacer(modifier = Modifier.padding(dimensions.windowDimensions.verticalPadding))
            Body3Text(
                text = stringResource(id = R.string.register_type_hint),
                modifier = Modifier
                    .padding(
                        start = dimensions.windowDimensions.verticalPadding,
                        end = dimensions.windowDimensions.verticalPadding
                    )
                    .align(Alignment.CenterHorizontally),
                color = BodyTextColor,
                textAlign = TextAlign.Center
            )
            // With times(2) and padding counted on both sides, an 8.dp verticalPadding leaves a
            // 32.dp gap above the button.
            Spacer(modifier = Modifier.padding(dimensions.windowDimensions.verticalPadding.times(2)))
            // The click only calls onProceed. It does not look at the current selection, so any
            // check on the chosen type is up to the caller.
            SolidOutlinedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.proceed),
                onClick = { onProceed() }
            )
            Spacer(modifier = Modifier.padding(dimensions.windowDimensions.verticalPadding))
        }
    }
}

/**
 * The LazyItemScope receiver means this can only be called inside a lazy list item, as
 * RegisterTypeView does.
 */
@Composable
private fun LazyItemScope.RegisterTypeItem(
    dimensions: WindowInfo,
    userTypeCaseState: MutableState<UserTypeCase>,
) {
    Column(
        modifier = Modifier.fillMaxSize()
            .padding(
                start = dimensions.windowDimensions.verticalPadding.times(2),
                end = dimensions.windowDimensions.verticalPadding.times(2)
            )
    ) {
        // The width is the screen width divided by 1.5, so a 360.dp screen gives a 240.dp image.
        // FillWidth then scales the height to keep the drawable's aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.hello),
            contentDescription = "Welcome logo",
            modifier = Modifier
                .width(dimensions.screenWidth.div(1.5f))
                .align(Alignment.CenterHorizontally),
            contentScale = ContentScale.FillWidth
        )
        Spacer(modifier = Modifier.padding(dimensions.windowDimensions.verticalPadding.times(2)))
        // The progress value is fixed at 0 for this screen.
        RegisterProgressView(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            progress = 0
        )
        Spacer(modifier = Modifier.padding(dimensions.windowDimensions.verticalPadding.times(2)))
        Body1Text(
            text = stringResource(id = R.string.register_type_title),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = BodyTextColor,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.padding(dimensions.windowDimensions.verticalPadding.times(2)))
        // selected is recomputed from the shared state on each recomposition. onClick assigns
        // OWNER, replacing any earlier choice, and tapping it again leaves OWNER set rather than
        // clearing it. The content padding is 1.5 times verticalPadding above and below, so 8.dp
        // becomes 12.dp.
        SolidChoiceOutlinedButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensions.windowDimensions.verticalPadding,
                    end = dimensions.windowDimensions.verticalPadding
                )
                .align(Alignment.CenterHorizontally),
            contentModifier = Modifier.padding(
                top = dimensions.windowDimensions.verticalPadding * 1.5f,
                bottom = dimensions.windowDimensions.verticalPadding * 1.5f
            ),
            textTitle = stringResource(id = R.string.register_type_owner),
            selected = userTypeCaseState.value == UserTypeCase.OWNER,
            subText = stringResource(id = R.string.register_type_owner_member),
            onClick = { userTypeCaseState.value = UserTypeCase.OWNER }
        )
        Spacer(modifier = Modifier.padding(dimensions.windowDimensions.verticalPadding))
        // The family strings map to UserTypeCase.RESIDENT. Keep the label and the enum value
        // paired if either one changes.
        SolidChoiceOutlinedButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensions.windowDimensions.verticalPadding,
                    end = dimensions.windowDimensions.verticalPadding
                )
                .align(Alignment.CenterHorizontally),
            contentModifier = Modifier.padding(
                top = dimensions.windowDimensions.verticalPadding * 1.5f,
                bottom = dimensions.windowDimensions.verticalPadding * 1.5f
            ),
            textTitle = stringResource(id = R.string.register_type_family),
            selected = userTypeCaseState.value == UserTypeCase.RESIDENT,
            subText = stringResource(id = R.string.register_type_family_member),
            onClick = { userTypeCaseState.value = UserTypeCase.RESIDENT }
        )
        Spacer(modifier = Modifier.padding(dimensions.windowDimensions.verticalPadding))
        // The tenant strings map to UserTypeCase.PRIMARY_TENANT, and this button uses the same
        // modifiers as the other two choices.
        SolidChoiceOutlinedButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensions.windowDimensions.verticalPadding,
                    end = dimensions.windowDimensions.verticalPadding
                )
                .align(Alignment.CenterHorizontally),
            contentModifier = Modifier.padding(
                top = dimensions.windowDimensions.verticalPadding * 1.5f,
                bottom = dimensions.windowDimensions.verticalPadding * 1.5f
            ),
            textTitle = stringResource(id = R.string.register_type_tenant),
            selected = userTypeCaseState.value == UserTypeCase.PRIMARY_TENANT,
            subText = stringResource(id = R.string.register_type_tenant_member),
            onClick = { userTypeCaseState.value = UserTypeCase.PRIMARY_TENANT }
        )
        // The trailing gap keeps the last choice from touching the scroll area's edge, just above
        // the footer.
        Spacer(modifier = Modifier.padding(dimensions.windowDimensions.verticalPadding))
    }
}
