@file:JvmName("ShortcutItemComposable")

package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import windowsize.rememberWindowInfo

/**
 * A home shortcut tile (the Kotlin form of ShortcutItemKt.java): a clickable card [size] dp wide
 * with 8 dp on each side, holding the icon and label of ShortcutItemContent.
 */
@Composable
fun ShortcutItem(
    size: Float,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    label: String,
    color: Color,
    maxLines: Int = 1,
    onClick: () -> Unit,
) {
    val windowInfo = rememberWindowInfo()
    Row(
        modifier = modifier.wrapContentSize().padding(horizontal = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The click lambda is kept while onClick stays the same, so the card does not recompose
        // on every pass.
        val rememberedOnClick = remember(onClick) { { onClick() } }
        SolidCard(
            modifier = modifier
                .width(size.dp)
                .padding(horizontal = 8.dp)
                .clickable(onClick = rememberedOnClick),
            content = { ShortcutItemContent(windowInfo, iconRes, label, maxLines, color)() }
        )
    }
}
