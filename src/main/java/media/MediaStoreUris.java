/*
 * Exposes the MediaStore external images content Uri as a static constant, checked non-null once
 * when the class loads.
 */
package media;

import android.net.Uri;
import android.provider.MediaStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Uris used to query the media content provider.
 */
public final class MediaStoreUris {

    public static final Uri externalImagesUri;

    static {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Intrinsics.checkExpressionValueIsNotNull(uri, "MediaStore.Images.Media.EXTERNAL_CONTENT_URI");
        externalImagesUri = uri;
    }
}
