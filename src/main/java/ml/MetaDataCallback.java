package ml;

import metadata.LinkPreviewMetaData;

/** Receives the result of LinkPreviewLoader: the page's metadata, or the error that stopped it. */
public interface MetaDataCallback {
    void onMetaData(LinkPreviewMetaData metaData);

    void onError(Exception e);
}
