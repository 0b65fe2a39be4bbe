/*
 * Renders one user as a card row with a round avatar, the full name, a subtitle with the user type
 * and an optional date range, and optional extend and delete icons. UserItem first works out two
 * local flags from the property's memberType, whether this is the admin view, the adder's userType
 * and the user's source and status, then lays out the row from them. The row keeps no remembered
 * state, so the flags are worked out again from the parameters on every recomposition. The parent
 * reacts to the icons only through the two callbacks.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users.components

import android.annotation.SuppressLint

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EditCalendar
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest

import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.management.UnitUser
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.marsaBaghush.R

import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * Both user and item may be null; the icons are drawn only when item is non-null, whatever the
 * flags say.
 */
@SuppressLint("NotConstructor")
@Composable
fun UserItem(
    user: UnitUser?,
    item: PropertyItem?,
    isAdminView: Boolean,
    onDeleteClick: (UnitUser?, PropertyItem?) -> Unit,
    onExtendClick: (UnitUser?) -> Unit
) {
    var shouldShowDeleteIcon = false
    var shouldShowExtendIcon = false
    // The icon rules apply only to apps whose APP_ID differs from the Brisavan one. For Brisavan both
    // icons stay hidden, and the final pending check can only clear a flag, not set one.
    if (FlavorParams.APP_ID != ApplicationID.Brisavan.appID) {
        // Owner
        if (item?.memberType == 0) {
            if (isAdminView) {
                // In the admin view of an owner property, the adder's userType picks the rule:
                // users added by "admin" are deletable only when their source is "secondary", and
                // any other adder allows deleting "primary_tenant" and "secondary" users.
                when(user?.addedByDataModel?.userType) {
                    "admin" -> {
                        shouldShowDeleteIcon = user?.source == "secondary"
                    }

                    else -> {
                        shouldShowDeleteIcon = when (user?.source) {
                            "primary_tenant", "secondary" -> {
                                // Extend is offered only to primary tenants that are not pending;
                                // for example, source "primary_tenant" with status "active" sets
                                // both flags to true, and the same user with status "pending" gets
                                // only the delete icon.
                                shouldShowExtendIcon = if (user?.source == "primary_tenant") user?.status != "pending" else false
                                true
                            }
                            else -> false
                        }
                    }
                }

            } else {
                // Outside the admin view, an owner may delete only secondary users and is never
                // offered the extend icon.
                shouldShowDeleteIcon = user?.source == "secondary"
            }
        // Tenant
        } else if (item?.memberType == 2) {
            // On a property with memberType 2, only "secondary_tenant" users are deletable, and
            // the extend flag stays false.
            shouldShowDeleteIcon = user?.source == "secondary_tenant"
        }
    }
    if (user?.status == "pending") {
        shouldShowExtendIcon = false
    }
    // These window dimensions set all padding and spacing in the row, so the layout scales with
    // the window size.
    val dimens = rememberWindowInfo().windowDimensions

    SolidCard {
        Row(modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimens.verticalPadding, bottom = dimens.verticalPadding),
            verticalAlignment = Alignment.Top) {

            Spacer(modifier = Modifier.width(dimens.verticalPadding))
            if (user != null) {
                // The resized image URL is used as both the memory and disk cache key, so rows
                // with the same URL share one cached image; the person placeholder shows while
                // loading and on error.
                AsyncImage(
                    model = ImageRequest.Builder(context = LocalContext.current)
                        .data(user.imagesObject?.resized_160Url)
                        .crossfade(true)
                        .placeholder(R.drawable.placeholder_person)
                        .error(R.drawable.placeholder_person)
                        .memoryCacheKey(user.imagesObject?.resized_160Url)
                        .diskCacheKey(user.imagesObject?.resized_160Url)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .build(),
                    contentDescription = stringResource(R.string.content_description),
                    modifier = Modifier.size(44.dp).align(Alignment.CenterVertically).clip(CircleShape),
                    placeholder = painterResource(R.drawable.placeholder_person),
                    contentScale = ContentScale.Crop)
            }
            // User Name Column
            Column(
                modifier = Modifier.weight(1.5f, true), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.padding(dimens.verticalPadding.div(2)))
                if (user != null) {
                    Body2Text(modifier = Modifier.padding(start = dimens.verticalPadding, end = dimens.verticalPadding), text = "${user.firstName} ${user.lastName}", color = PermitStatusColors.primaryText, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start)
                }
                Spacer(modifier = Modifier.height(dimens.verticalPadding.div(2.5f)))
                // The date range is added only for primary tenants that have both a start and an
                // end string; for start S and end E it reads "(S - E)". In every other case it is
                // empty and the subtitle is just the type name and a trailing space.
                val date = if (user?.source == "primary_tenant" && user.startDateString != null && user.endDateString != null) "(${user.startDateString} - ${user.endDateString})" else ""
                Body2Text(modifier = Modifier.padding(start = dimens.verticalPadding, end = dimens.verticalPadding), text = "${user?.userTypeName} $date",  color = PermitStatusColors.secondaryText, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start)
                Spacer(modifier = Modifier.height(dimens.verticalPadding.div(2)))
            }

            Spacer(modifier = Modifier.width(dimens.verticalPadding))
            if (item != null) {
                // The extend icon fades in and out as the flag changes, and it is centred
                // vertically against the taller name column.
                AnimatedVisibility(visible = shouldShowExtendIcon, modifier = Modifier.align(Alignment.CenterVertically)) {
                    Icon(imageVector = Icons.Filled.EditCalendar, tint = Color.Gray, contentDescription = stringResource(
                        R.string.content_description), modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.CenterVertically)
                            .clickable {
                                // The user is passed back as it was given, so the callback may
                                // receive null.
                                onExtendClick(user)
                            })
                }
            }
            Spacer(modifier = Modifier.width(dimens.verticalPadding))
            // Delete icon for users that may be removed
            if (item != null) {
                AnimatedVisibility(visible = shouldShowDeleteIcon, modifier = Modifier.align(Alignment.CenterVertically)) {
                    Icon(rememberAsyncImagePainter(R.drawable.ic_delete),
                        contentDescription = stringResource(R.string.content_description),
                        tint = Color.Red,
                        modifier = Modifier
                            .size(24.dp)
                            .padding(dimens.verticalPadding.div(2))
                            .clickable {
                                // Both the user and the item are passed back, so the caller can
                                // tell which property the removal is for.
                                onDeleteClick(user, item)
                            })
                }
                // This trailing space is added only together with the icon block, so a row without
                // an item ends right after the middle spacer.
                Spacer(modifier = Modifier.padding(dimens.verticalPadding))
            }

        }

    }
}
