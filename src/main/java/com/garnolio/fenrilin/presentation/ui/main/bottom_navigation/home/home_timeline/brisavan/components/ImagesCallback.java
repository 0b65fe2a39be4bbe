/*
 * Fills a post's images from link preview metadata. When metadata arrives, the post gets a
 * one-element image list holding the preview image URL; on error the post is left untouched.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan.components;

import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.fenrilin.domain.social.PostItem;

import java.util.ArrayList;

import metadata.LinkPreviewMetaData;
import ml.MetaDataCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ImagesCallback implements MetaDataCallback {
    public final PostItem postItem;

    public ImagesCallback(PostItem postItem) {
        this.postItem = postItem;
    }

    @Override
    public final void onMetaData(LinkPreviewMetaData metaData) {
        Intrinsics.checkNotNullParameter(metaData, "metaData");
        ArrayList<ImagesObject> arrayList = new ArrayList<>();
        // Only the image URL is set; the other eight ImagesObject fields are null.
        arrayList.add(new ImagesObject(metaData.getImageUrl(), null, null, null, null, null, null, null, null));
        this.postItem.setImages(arrayList);
    }

    @Override
    public final void onError(Exception exc) {
    }
}
