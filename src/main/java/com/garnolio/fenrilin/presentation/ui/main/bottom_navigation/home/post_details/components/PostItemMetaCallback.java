package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components;

import a2.v0_2;

import com.garnolio.fenrilin.domain.social.PostItem;

import kotlin.jvm.internal.Intrinsics;

import metadata.MetaData;
import metadata.MetaDataCallback;

public final class PostItemMetaCallback implements MetaDataCallback {

    /**
     * Post whose metadata is replaced when the fetch succeeds.
     */
    public final PostItem item;

    /**
     * Set to true after each successful update; errors leave it unchanged.
     */
    public final v0_2<Boolean> updated;

    public PostItemMetaCallback(PostItem postItem, v0_2<Boolean> _updated) {
        item = postItem;
        updated = _updated;
    }

    @Override
    public final void onError(Exception exception) {
    }

    @Override
    public final void onSuccess(MetaData metaData) {
        Intrinsics.f(metaData, "metaData");
        item.setMetaData(item.getMetaData(metaData));
        updated.setValue(true);
    }
}
