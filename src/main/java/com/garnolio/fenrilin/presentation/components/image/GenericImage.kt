/*
 * Shows a remote image from a URL-like string through Coil, with a drawable resource shown while
 * loading and when loading fails. The request uses the model string itself as the key in both the
 * memory and disk caches, so equal strings share cached entries.
 */
package com.garnolio.fenrilin.presentation.components.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.garnolio.marsaBaghush.R

@Composable
fun GenericImage(
    modifier: Modifier = Modifier,
    model: String,
    contentScale: ContentScale = ContentScale.Crop,
    @DrawableRes placeholder: Int = R.drawable.place_holder,
) {

    val context = LocalContext.current
    // Crossfade animates the switch from placeholder to the loaded image. Using the model as both
    // cache keys means one URL maps to one cache entry, whatever the request's other settings.
    val request = ImageRequest.Builder(context)
        .data(model)
        .crossfade(true)
        .placeholder(placeholder)
        .error(placeholder)
        .diskCacheKey(model)
        .memoryCacheKey(model)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .diskCachePolicy(CachePolicy.ENABLED)
        .build()

    // fillMaxSize is appended after the caller's modifier, so the image fills whatever bounds that
    // modifier leaves it.
    AsyncImage(
        model = request,
        contentDescription = stringResource(R.string.content_description),
        modifier = modifier.fillMaxSize(),
        placeholder = painterResource(placeholder),
        contentScale = contentScale,
    )

}
