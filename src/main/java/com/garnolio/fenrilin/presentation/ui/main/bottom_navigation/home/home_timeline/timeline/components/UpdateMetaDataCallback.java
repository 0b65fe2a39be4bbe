package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components;

import a2.v0_2;

import com.garnolio.fenrilin.domain.social.PostItem;

import ml.LinkMetaData;
import ml.MetaDataCallback;

import om.h_2;

/**
 * Attaches fetched link metadata to a post and flags that it has arrived so observing UI
 * recomposes.
 */
public final class UpdateMetaDataCallback implements MetaDataCallback {
    public final PostItem postItem;
    public final v0_2<Boolean> metaDataLoaded;

    public UpdateMetaDataCallback(PostItem postItem, v0_2<Boolean> metaDataLoaded) {
        this.postItem = postItem;
        this.metaDataLoaded = metaDataLoaded;
    }

    @Override
    public final void onMetaData(LinkMetaData metaData) {
        h_2.f(metaData, "metaData");
        PostItem postItem = this.postItem;
        // The post builds its own metadata value from the fetched result before storing it.
        postItem.setMetaData(postItem.getMetaData(metaData));
        // Set after the post is updated so observers read the new metadata.
        this.metaDataLoaded.setValue(Boolean.TRUE);
    }

    /**
     * On failure the flag stays as it was, so the UI keeps its not-loaded state.
     */
    @Override
    public final void onError(Exception exc) {
    }
}
