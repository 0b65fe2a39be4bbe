/*
 * Produces StreamingRequestImpl objects that share the collaborators given at construction. Each
 * create call combines the caller's message, request context and listener with these shared
 * values. As a result, every request made by one factory uses the same executor, HttpStats,
 * storage and requestName. A new CachedResponseHandler is built for each request.
 */
package com.google.android.libraries.maps.streaming;

import com.google.android.libraries.maps.caching.CachedResponseHandler;
import com.google.android.libraries.maps.caching.ContentCache;
import com.google.android.libraries.maps.caching.PendingRequestTracker;
import com.google.android.libraries.maps.caching.ResponseCache;
import com.google.android.libraries.maps.listeners.RequestListener;
import com.google.android.libraries.maps.lv.zzcd;
import com.google.android.libraries.maps.requests.RequestContext;
import com.google.android.libraries.maps.stats.HttpStats;
import com.google.android.libraries.maps.storage.CacheStorage;
import com.google.android.libraries.maps.time.Clock;
import com.google.android.libraries.maps.fn.FactoryArgs;

import java.util.concurrent.Executor;

public final class StreamingRequestFactory implements RequestFactory {
    private final Clock clock;
    private final com.google.android.libraries.maps.mo.zza<ContentCache> contentCacheProvider;
    private final Executor executor;
    private final HttpStats hTTPStats;
    private final PendingRequestTracker pendingRequests;
    private final String requestName;
    private final com.google.android.libraries.maps.mo.zza<ResponseCache> responseCacheProvider;
    private final CacheStorage storage;
    private final com.google.android.libraries.maps.nh.zzd urlBuilder;
    private final FactoryArgs writerFactory;

    /**
     * Arguments are stored as given with no checks; str becomes requestName and factoryArgs
     * becomes writerFactory.
     */
    public StreamingRequestFactory(Clock clock, PendingRequestTracker pendingRequests, com.google.android.libraries.maps.nh.zzd urlBuilder, com.google.android.libraries.maps.mo.zza<ContentCache> contentCacheProvider, com.google.android.libraries.maps.mo.zza<ResponseCache> responseCacheProvider, HttpStats httpStats, CacheStorage cacheStorage, Executor executor, String str, FactoryArgs factoryArgs) {
        this.clock = clock;
        this.pendingRequests = pendingRequests;
        this.urlBuilder = urlBuilder;
        this.contentCacheProvider = contentCacheProvider;
        this.responseCacheProvider = responseCacheProvider;
        this.hTTPStats = httpStats;
        this.storage = cacheStorage;
        this.executor = executor;
        this.requestName = str;
        this.writerFactory = factoryArgs;
    }

    @Override
    public final <S extends zzcd> StreamingRequest<S> create(zzcd message, RequestContext requestContext, RequestListener requestListener) {
        // responseCacheProvider.zza() is called on every create, so each request's handler wraps
        // whatever that provider returns at that moment, together with the same HttpStats that is
        // also passed to the request. contentCacheProvider is passed on without being called.
        return new StreamingRequestImpl<>(message, this.urlBuilder, this.clock, this.pendingRequests, requestContext, requestListener, this.contentCacheProvider, new CachedResponseHandler(this.responseCacheProvider.zza(), this.hTTPStats), this.hTTPStats, this.storage, this.executor, this.requestName, this.writerFactory);
    }
}
