/*
 * Renders one selectable owner as a clickable card row: a cropped avatar loaded by Coil from the
 * owner's 160-size image URL, the name and user type stacked in a column when present, and a check
 * icon when the owner's delegate flag is true. Tapping anywhere on the card hands the whole
 * OwnerItem back through onUserSelect. All gaps come from the window's verticalPadding, and a
 * trailing spacer after the card keeps consecutive items apart when this is used inside a list.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.garnolio.marsaBaghush.R
import com.garnolio.fenrilin.domain.service.OwnerItem
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun UserSelectionItem(
    user: OwnerItem,
    onUserSelect: (OwnerItem) -> Unit
) {
    // Every spacer and text inset below is derived from this one value. A Spacer given padding p
    // has no content, so it occupies 2p both ways: with verticalPadding of 8dp the leading and
    // trailing gaps are 16dp wide.
    val dimens = rememberWindowInfo().windowDimensions
    SolidCard(
        modifier = Modifier.clickable {
            onUserSelect(user)
        }
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = dimens.verticalPadding)
        ) {
            Spacer(modifier = Modifier.padding(dimens.verticalPadding))

            // The URL is used both as the request data and as the memory and disk cache keys, so
            // each owner's image is cached under its own URL. The same drawable serves as the
            // loading placeholder and the error image.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(user.imagesObject?.resized_160Url)
                    .crossfade(true)
                    .placeholder(R.drawable.placeholder_person)
                    .error(R.drawable.placeholder_person)
                    .diskCacheKey(user.imagesObject?.resized_160Url)
                    .memoryCacheKey(user.imagesObject?.resized_160Url)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .build(),
                contentDescription = stringResource(R.string.content_description),
                modifier = Modifier
                    .size(44.dp)
                    .align(Alignment.CenterVertically)
                    .clip(RectangleShape),
                placeholder = painterResource(R.drawable.placeholder_person),
                contentScale = ContentScale.Crop
            )

            // This is the only weighted child with fill set to true, so it takes all the width
            // left after the fixed-size avatar, spacers and icon; the 1.5 value has no effect
            // against other weights here.
            Column(
                modifier = Modifier
                    .weight(1.5f, true)
            ) {
                Spacer(modifier = Modifier.padding(dimens.verticalPadding / 2))
                // Name and type are drawn only when non-null, but the spacers around them are
                // always emitted, so a row with neither still keeps its vertical spacing.
                user.name?.let { name ->
                    Body2Text(
                        modifier = Modifier.padding(
                            horizontal = dimens.verticalPadding
                        ),
                        color = PermitStatusColors.primaryText,
                        text = name,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                }
                // With verticalPadding of 8dp this gap is 3.2dp per side, slightly tighter than
                // the 4dp spacers above and below the text.
                Spacer(modifier = Modifier.padding(dimens.verticalPadding / 2.5f))
                user.userTypeCase?.let { userType ->
                    Body2Text(
                        modifier = Modifier.padding(
                            horizontal = dimens.verticalPadding
                        ),
                        color = PermitStatusColors.secondaryText,
                        text = userType,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                }
                Spacer(modifier = Modifier.padding(dimens.verticalPadding / 2))
            }

            Spacer(modifier = Modifier.padding(dimens.verticalPadding))

            // delegateGate is nullable, so both null and false hide the icon, and the text column
            // then widens into that space.
            if (user.delegateGate == true) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_check_circle),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterVertically),
                    tint = PermitStatusColors.checkIconTint
                )
            }

            Spacer(modifier = Modifier.padding(dimens.verticalPadding))
        }
    }
    // Placed outside SolidCard, this spacer adds vertical distance beneath the card rather than
    // inside it.
    Spacer(modifier = Modifier.padding(dimens.verticalPadding))
}
