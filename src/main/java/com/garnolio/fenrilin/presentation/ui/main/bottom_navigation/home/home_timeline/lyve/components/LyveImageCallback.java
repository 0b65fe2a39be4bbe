/*
 * Sets a post's image from link preview metadata only if the post was created without images. With
 * hasImages false, the preview image URL becomes a one-element image list; with hasImages true,
 * and on any error, the post is left unchanged.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.components;

import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.fenrilin.domain.social.PostItem;

import java.util.ArrayList;

import metadata.LinkPreviewMetaData;
import ml.MetaDataCallback;

import kotlin.jvm.internal.Intrinsics;

public final class LyveImageCallback implements MetaDataCallback {
    /**
     * Fixed at construction, so later changes to the post's images do not affect the check in
     * onMetaData.
     */
    public final boolean hasImages;
    public final PostItem postItem;

    public LyveImageCallback(PostItem postItem, boolean hasImages) {
        this.hasImages = hasImages;
        this.postItem = postItem;
    }

    @Override
    public final void onMetaData(LinkPreviewMetaData metaData) {
        Intrinsics.checkNotNullParameter(metaData, "metaData");
        if (!this.hasImages) {
            ArrayList<ImagesObject> arrayList = new ArrayList<>();
            arrayList.add(new ImagesObject(metaData.getImageUrl(), null, null, null, null, null, null, null, null));
            this.postItem.setImages(arrayList);
        }
    }

    @Override
    public final void onError(Exception e) {
    }
}
