/*
 * Receives link-preview metadata for one post, stores a converted copy on that post and sets a
 * Compose state to true so composables reading it see the update. Errors are ignored, so a failed
 * lookup leaves both the post and the flag unchanged.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components;

import androidx.compose.runtime.MutableState;

import com.garnolio.fenrilin.domain.social.PostItem;

import kotlin.jvm.internal.Intrinsics;

import metadata.LinkPreviewMetaData;
import ml.MetaDataCallback;

public final class PostItemMetaCallback implements MetaDataCallback {

    public final PostItem item;

    public final MutableState<Boolean> updated;

    public PostItemMetaCallback(PostItem postItem, MutableState<Boolean> _updated) {
        item = postItem;
        updated = _updated;
    }

    @Override
    public final void onError(Exception exception) {
    }

    @Override
    public final void onMetaData(LinkPreviewMetaData metaData) {
        Intrinsics.checkNotNullParameter(metaData, "metaData");
        // The raw metadata is converted by the post itself before being stored back on it.
        item.setMetaData(item.getMetaData(metaData));
        updated.setValue(true);
    }
}
