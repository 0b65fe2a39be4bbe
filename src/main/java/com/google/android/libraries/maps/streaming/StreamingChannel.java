/*
 * Groups what one streaming channel uses: a request factory, data and listener providers, a stream
 * source and a channel listener, all fixed at construction.
 */
package com.google.android.libraries.maps.streaming;

import com.google.android.libraries.maps.data.DataSource;
import com.google.android.libraries.maps.events.ChannelListener;
import com.google.android.libraries.maps.streams.StreamSource;

public final class StreamingChannel {
    public final ChannelListener listener;
    public final com.google.android.libraries.maps.mo.zza<Object> listenerProvider;
    public final StreamingRequestFactory factory;
    public final StreamSource streamSource;
    public final com.google.android.libraries.maps.mo.zza<DataSource> sourceProvider;
    /**
     * This is the only mutable field; it starts true and is not volatile, so a change made on
     * another thread needs outside synchronization to be seen.
     */
    public boolean enabled = true;

    public StreamingChannel(StreamingRequestFactory streamingRequestFactory, com.google.android.libraries.maps.mo.zza<DataSource> sourceProvider, StreamSource streamSource, com.google.android.libraries.maps.mo.zza<Object> listenerProvider, ChannelListener channelListener) {
        this.factory = streamingRequestFactory;
        this.sourceProvider = sourceProvider;
        this.streamSource = streamSource;
        this.listenerProvider = listenerProvider;
        this.listener = channelListener;
    }
}
