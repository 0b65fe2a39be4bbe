/*
 * Implements CacheStorage by mapping every Metrics.Type to a SentinelToken and resolving each
 * metric through readMetric. The event, counter and gauge callbacks pass their argument to
 * readMetric as a TileOption, then cast the returned counter to the matching marker type, so a
 * mismatched argument or counter ends in ClassCastException. The start, stop and destroy callbacks
 * do nothing, and onCreate hands out a NoOpCallback.
 */
package com.google.android.libraries.maps.gm;

import com.google.android.libraries.maps.go.CacheKey;
import com.google.android.libraries.maps.go.CacheTtl;
import com.google.android.libraries.maps.go.Metrics;
import com.google.android.libraries.maps.go.TileOption;
import com.google.android.libraries.maps.go.TimingOption;
import com.google.android.libraries.maps.gn.CacheStorage;
import com.google.android.libraries.maps.il.MapFactory;

import java.util.Map;

public final class MetricRecorder implements CacheStorage {
    private final Map<Metrics.Type, SentinelToken> metricHandlers = MapFactory.newEnumMap(Metrics.Type.class);

    /**
     * A token is registered for every enum constant, so the lookup in readMetric finds an entry
     * for any non-null type.
     */
    public MetricRecorder() {
        for (Metrics.Type metric : Metrics.Type.values()) {
            this.metricHandlers.put(metric, new SentinelToken((byte) 0));
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEvent(CacheKey eventName, boolean success) {
        EventMarker marker = (EventMarker) readMetric(eventName);
    }

    @Override
    public final void onCounter(TimingOption data) {
        TimingMarker marker = (TimingMarker) readMetric((TileOption) data);
    }

    @Override
    public final void onGauge(CacheTtl options) {
        MetricMarker marker = (MetricMarker) readMetric((TileOption) options);
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final CacheStorage.Callback onCreate() {
        return new NoOpCallback();
    }

    @Override
    public final void onDestroy() {
    }

    /**
     * The result is the metric's own counter; the handler map is consulted only as a presence
     * check.
     */
    @Override
    public final <CounterT, MetricT extends TileOption<CounterT>> CounterT readMetric(MetricT metric) {
        // fails fast when the metric's type has no registered handler
        this.metricHandlers.get(metric.type).getClass();
        return metric.counter();
    }
}
