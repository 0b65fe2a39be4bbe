/*
 * Builds the whole profile screen as one LazyColumn: a header item, one item for each entry of a
 * list pairing titles with handlers, then a version item. Every value comes from the caller as
 * state or a callback. The screen holds no state of its own and only reads profileImage, userName
 * and unitName.
 */
package com.garnolio.fenrilin.presentation.ui.profile.profile_view

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors

/**
 * The profile screen: the resident's photo (a tap opens it, the pen changes it), name and unit,
 * then one row for each thing they can do, and the app's version at the bottom.
 *
 * [profileImage] holds the stored image address, or the bitmap of a photo just picked.
 */
@Composable
fun ProfileView(
    profileImage: MutableState<Any?>,
    userName: MutableState<String>,
    unitName: MutableState<String?>,
    version: String,
    onImageClick: () -> Unit,
    onChangeImageClick: () -> Unit,
    onPersonalInformationClick: () -> Unit,
    onChangePasswordClick: () -> Unit,
    onManagePropertiesClick: () -> Unit,
    onChangeLanguageClick: () -> Unit,
    onLogoutClick: () -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The Box takes the photo's 96dp size, so aligning the pen button to BottomEnd
                // puts it over the photo's bottom-right corner.
                Box {
                    // clip comes before clickable, so the press indication is drawn inside the
                    // circle rather than the square.
                    val imageModifier = Modifier.size(96.dp).clip(CircleShape).clickable(onClick = onImageClick)
                    // The branch goes by runtime type: a Bitmap is drawn directly, anything else
                    // is passed to GenericImage as its string, and null becomes an empty string,
                    // so both branches share the same size, clip and tap handler.
                    when (val image = profileImage.value) {
                        is Bitmap -> Image(
                            bitmap = image.asImageBitmap(),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = imageModifier
                        )
                        else -> GenericImage(modifier = imageModifier, model = image?.toString() ?: "")
                    }
                    // The button is drawn after the photo, so it lies on top and takes taps in its
                    // own 32dp area, calling onChangeImageClick instead of onImageClick.
                    IconButton(onClick = onChangeImageClick, modifier = Modifier.align(Alignment.BottomEnd).size(32.dp)) {
                        Icon(Icons.Filled.Edit, contentDescription = null, tint = PermitStatusColors.iconTint)
                    }
                }
                Spacer(Modifier.height(12.dp))
                Text(text = userName.value, style = MaterialTheme.typography.h6, fontWeight = FontWeight.Bold)
                // A null unit name leaves the line out altogether rather than showing empty text.
                unitName.value?.let { Text(text = it, style = MaterialTheme.typography.body2) }
            }
        }
        // The order of this list, not the order of the parameters, sets the order on screen;
        // adding a row means adding one pair of string resource and handler.
        val rows = listOf(
            R.string.profile_personal_information to onPersonalInformationClick,
            R.string.profile_manage_properties to onManagePropertiesClick,
            R.string.profile_change_password to onChangePasswordClick,
            R.string.language to onChangeLanguageClick,
            R.string.logout to onLogoutClick,
        )
        rows.forEach { (title, onClick) ->
            item {
                // clickable comes before padding, so the whole padded row takes the tap, not just
                // the text.
                Text(
                    text = stringResource(id = title),
                    style = MaterialTheme.typography.body1,
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)
                )
                // Each row carries its own divider, so a divider also follows the last row, before
                // the version.
                Divider()
            }
        }
        item {
            Text(
                text = version,
                style = MaterialTheme.typography.caption,
                modifier = Modifier.fillMaxWidth().padding(16.dp)
            )
        }
    }
}
