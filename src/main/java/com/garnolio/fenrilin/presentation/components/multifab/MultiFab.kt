/*
 * Draws a floating action button that opens and closes a column of labelled shortcut icons stacked
 * above it. The open or closed state belongs to the caller: it comes in as toState, and a tap on
 * the main button only asks for the other state through stateChanged. Every animated value comes
 * from one transition keyed on toState, so they all change together when the caller passes a new
 * state. Taps on a shortcut go straight to onFabItemClicked with the chosen entry.
 */
package com.garnolio.fenrilin.presentation.components.multifab

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import shortcuts.ShortcutEntry

@Composable
fun MultiFloatingActionButton(
    fabIcon: ImageBitmap,
    items: List<ShortcutEntry>,
    toState: MultiFabState,
    expanded: Boolean = true,
    stateChanged: (MultiFabState) -> Unit,
    onFabItemClicked: (ShortcutEntry) -> Unit,
){
    // The caller must feed the new state back here as toState. Nothing animates or toggles until
    // it does.
    val transition = updateTransition(targetState = toState, label = "")
    // Springs from 0 to 56 while expanding and back to 0 while collapsing.
    val offset by transition.animateFloat(
        transitionSpec = { spring() }, label = ""
    ) {
        if (it == MultiFabState.EXPANDED) 56f
        else 0f
    }
    // Fades between 0 and 1 over 50 ms, faster than the spring-driven values.
    val alpha by transition.animateFloat(
        transitionSpec = { tween(50) },
        label = ""
    ) {
        if (it == MultiFabState.EXPANDED) 1f
        else 0f
    }

    // Goes from 0.dp to 2.dp over the same 50 ms as the alpha.
    val shadow by transition.animateDp(
        transitionSpec = { tween(50) },
        label = ""
    ) {
        if (it == MultiFabState.EXPANDED) 2.dp
        else 0.dp
    }

    // The main icon is turned 45 degrees while expanded and springs back to 0 when collapsed.
    val rotation by transition.animateFloat(
        transitionSpec = { spring() },
        label = ""
    ) {
        if (it == MultiFabState.EXPANDED) 45f
        else 0f
    }
    // The column is right-aligned, and the shortcut list comes before the main button, so the
    // shortcuts stack above it along its right edge.
    Column(
        horizontalAlignment = Alignment.End
    ){

        // Visibility follows the target state at once, not the running animation. The list enters
        // and leaves with AnimatedVisibility's default effects.
        AnimatedVisibility(visible = toState == MultiFabState.EXPANDED) {
            Column(
                horizontalAlignment = Alignment.End
            ) {
                // Every item, the last one included, is followed by a 24 dp spacer. That leaves
                // the same gap between the last shortcut and the main button.
                for(item in items){
                    MiniFabItem(
                        item = item,
                        animatedValue = alpha,
                        offset = shadow,
                        rotation = offset,
                        expanded = expanded,
                        onItemClick = onFabItemClicked
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }

        // The tap reads transition.currentState, which keeps the old state until the animation
        // ends. A tap while the list is still opening therefore asks for EXPANDED again.
        FloatingActionButton(
            onClick = {
                if (transition.currentState == MultiFabState.EXPANDED){
                    stateChanged.invoke(MultiFabState.COLLAPSED)
                } else {
                    stateChanged.invoke(MultiFabState.EXPANDED)
                }
            },

            containerColor = PermitStatusColors.fabContainer,
            modifier = Modifier.size(60.dp)
        ) {
            // The circle is clipped before it is sized and filled, so the 50 dp background is
            // round. Rotation comes before the padding, so the whole padded icon turns.
            Icon(
                bitmap = fabIcon,
                contentDescription = "",
                modifier = Modifier
                    .clip(CircleShape)
                    .size(50.dp)
                    .background(PermitStatusColors.fabIconBackground)
                    .rotate(rotation)
                    .padding(10.dp),
                tint = PermitStatusColors.fabContainer
            )
        }
    }
}

/**
 * Shows one shortcut as a row with an optional text label and a 32 dp icon. Both the row and the
 * icon call onItemClick with the same entry.
 */
@Composable
fun MiniFabItem(
    item: ShortcutEntry,
    animatedValue: Float,
    offset: Dp,
    rotation: Float,
    expanded: Boolean,
    onItemClick: (ShortcutEntry) -> Unit,
){
    val colorScheme = MaterialTheme.colorScheme
    val context = LocalContext.current
    val overlayColor = ContextCompat.getColor(context, R.color.transparent_black_80)

    // The interaction source is remembered so it survives recomposition. It drives the icon's
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The row takes taps on the label and padding area. Taps on the icon are handled by the icon's
    // own clickable.
    Row(
        modifier = Modifier
            .padding(end = 12.dp)
            .clickable {
                onItemClick.invoke(item)
            }
        ,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When expanded is false, the label and its spacer are left out and only the icon remains.
        if(expanded){
            // The label's alpha animates again toward animatedValue through animateFloatAsState.
            // This smooths the transition's value a second time.
            Text(
                item.label,
                modifier = Modifier
                    .alpha(animateFloatAsState(targetValue = animatedValue, label = "").value)
                    .padding(6.dp, 4.dp, 6.dp, 4.dp),
                color = Color.White,
                fontSize = 14.sp,

                style = MaterialTheme.typography.labelLarge

            )
            Spacer(modifier = Modifier.width(16.dp))
        }

        // The ripple is unbounded with a 20 dp radius, so it spreads past the 32 dp canvas.
        Canvas(
            modifier = Modifier
                .size(32.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = false, radius = 20.dp,
                        color = MaterialTheme.colorScheme.onSecondary,
                        ),

                    onClick = {
                        onItemClick.invoke(item)
                    }
                )
        ) {
            // Item icon drawn around the canvas centre, tinted white and faded with the animation
            drawImage(
                image = item.icon,
                topLeft = Offset(
                    center.x - item.icon.width / 2,
                    center.y - item.icon.width / 2
                ),
                alpha = animatedValue,
                colorFilter = ColorFilter.tint(Color.White)
            )
        }

    }

}
