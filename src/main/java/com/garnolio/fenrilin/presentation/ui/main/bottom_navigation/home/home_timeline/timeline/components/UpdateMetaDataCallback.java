/*
 * Applies link preview metadata to a timeline post. On success the post's metadata is rebuilt from
 * the preview and a Compose flag is set to true; on error neither is touched.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components;

import androidx.compose.runtime.MutableState;

import com.garnolio.fenrilin.domain.social.PostItem;

import metadata.LinkPreviewMetaData;
import ml.MetaDataCallback;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateMetaDataCallback implements MetaDataCallback {
    public final PostItem postItem;
    public final MutableState<Boolean> metaDataLoaded;

    public UpdateMetaDataCallback(PostItem postItem, MutableState<Boolean> metaDataLoaded) {
        this.postItem = postItem;
        this.metaDataLoaded = metaDataLoaded;
    }

    @Override
    public final void onMetaData(LinkPreviewMetaData metaData) {
        Intrinsics.checkNotNullParameter(metaData, "metaData");
        PostItem postItem = this.postItem;
        postItem.setMetaData(postItem.getMetaData(metaData));
        // The flag is set only after the post is updated, so anything reacting to it finds the new
        // metadata already in place.
        this.metaDataLoaded.setValue(Boolean.TRUE);
    }

    @Override
    public final void onError(Exception exc) {
    }
}
