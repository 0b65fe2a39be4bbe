package ml;

import metadata.MetaData2;

/** Receives the result of LinkPreviewLoader: the page's metadata, or the error that stopped it. */
public interface MetaDataCallback {
    void onMetaData(MetaData2 metaData);

    /**
     * Both methods run on the main thread, and one of them runs per fetched address.
     */
    void onError(Exception e);
}
