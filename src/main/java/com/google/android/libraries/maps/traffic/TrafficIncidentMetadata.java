/*
 * Declares the read-only view of one traffic incident: an id, caption and schedule texts, route
 * and moderation flags, confirm and deny counts, an audio alert method, a speed, an icon flag, and
 * several values held as LazyProto wrappers. The class holds no state of its own, so subclasses
 * supply every value. Because it is Serializable, each subclass field must also be serializable
 * for an instance to be written out.
 */
package com.google.android.libraries.maps.traffic;

import com.google.android.libraries.maps.collect.ImmutableList;
import com.google.android.libraries.maps.incident.IncidentAlerts.AudioAlert.AudioAlertMethod;
import com.google.android.libraries.maps.incident.TrafficType;
import com.google.android.libraries.maps.proto.LazyProto;

import java.io.Serializable;

public abstract class TrafficIncidentMetadata implements Serializable {
    public abstract long getIncidentId();

    public abstract String getCaptionText();

    public abstract String getShortCaptionText();

    public abstract String getFreetext();

    public abstract String getScheduleText();

    public abstract String getEventMid();

    public abstract String getInfoSheetIconUrl();

    public abstract TrafficType getType();

    public abstract boolean isAlongTheRoute();

    public abstract String getEi();

    public abstract String getVed();

    public abstract boolean isUserModerationEnabled();

    public abstract String getModerationQuestionText();

    /**
     * A boxed Long, so callers must handle null, which TrafficIncidentMetadataImpl returns for
     * both counts.
     */
    public abstract Long getConfirmCount();

    public abstract Long getDenyCount();

    public abstract String getUserModerationText();

    public abstract AudioAlertMethod getAudioAlertMethod();

    /**
     * LazyProto wrappers are typed as Object, so callers cast whatever they unwrap.
     */
    public abstract LazyProto<Object> getWrappedDelayProto();

    public abstract LazyProto<Object> getWrappedAgeProto();

    public abstract LazyProto<Object> getWrappedLastUpdateTimeProto();

    public abstract LazyProto<Object> getWrappedLastReportTimeProto();

    /**
     * The Impl class compares this value by its bit pattern, so NaN equals NaN and 0.0 differs
     * from -0.0.
     */
    public abstract float getSpeedMetersPerSecond();

    public abstract boolean shouldHaveIcon();

    public abstract LazyProto<Object> getWrappedDistanceProto();

    public abstract LazyProto<Object> getWrappedAttributionProto();

    public abstract LazyProto<Object> getWrappedAudioComponentProto();

    public abstract ImmutableList<LazyProto<Object>> getWrappedDynamicClosureProtos();

}
