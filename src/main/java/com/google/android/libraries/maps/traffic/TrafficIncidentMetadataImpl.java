/*
 * Holds eight incident values and answers every other getter of TrafficIncidentMetadata with null.
 * Values are fixed at construction. equals, hashCode and toString run through the full getter list
 * in one fixed order. In that order, each null-returning getter has a placeholder: equals calls
 * the getter without comparing it, hashCode mixes in a 0, and toString prints the literal null.
 * Stored fields are compared, hashed and printed, so any two instances with the same eight values
 * are equal and hash alike.
 */
package com.google.android.libraries.maps.traffic;

import com.google.android.libraries.maps.collect.ImmutableList;
import com.google.android.libraries.maps.incident.IncidentAlerts.AudioAlert.AudioAlertMethod;
import com.google.android.libraries.maps.incident.TrafficType;
import com.google.android.libraries.maps.proto.LazyProto;

final class TrafficIncidentMetadataImpl extends TrafficIncidentMetadata {
    private final float speedMetersPerSecond;
    private final boolean shouldHaveIcon;

    /**
     * Stores the arguments as given, with no checks; captionText must not be null, because equals
     * and hashCode call methods on it directly.
     */
    public TrafficIncidentMetadataImpl(
      long incidentId, String captionText, String shortCaptionText, String eventMid,
      boolean isAlongTheRoute, boolean isUserModerationEnabled,
      float speedMetersPerSecond, boolean shouldHaveIcon) {
      this.incidentId = incidentId;
      this.captionText = captionText;
      this.shortCaptionText = shortCaptionText;
      this.eventMid = eventMid;
      this.isAlongTheRoute = isAlongTheRoute;
      this.isUserModerationEnabled = isUserModerationEnabled;
      this.speedMetersPerSecond = speedMetersPerSecond;
      this.shouldHaveIcon = shouldHaveIcon;
    }

    /**
     * Only shortCaptionText and eventMid may be null; equals and hashCode treat a null in either
     * as a value of its own.
     */
    private final long incidentId;
    private final String captionText;
    private final String shortCaptionText;
    private final String eventMid;
    private final boolean isAlongTheRoute;
    private final boolean isUserModerationEnabled;

    /**
     * Accepts any TrafficIncidentMetadata, not just this class, and compares one value at a time
     * in getter order; the first mismatch falls through to return false.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TrafficIncidentMetadata) {
            TrafficIncidentMetadata that = (TrafficIncidentMetadata) o;
            // The incidentId check uses ==, captionText uses equals and so throws if this caption
            // is null, and shortCaptionText matches when both sides are null.
            if (this.incidentId == that.getIncidentId() &&
              this.captionText.equals(that.getCaptionText()) &&
              (this.shortCaptionText == null ? that.getShortCaptionText() == null : this.shortCaptionText.equals(that.getShortCaptionText()))) {
                // Getters of the always-null fields are called, but their results are not compared.
                that.getFreetext();
                that.getScheduleText();
                if (this.eventMid == null ? that.getEventMid() == null : this.eventMid.equals(that.getEventMid())) {
                    that.getInfoSheetIconUrl();
                    that.getType();
                    // Booleans are compared directly, so a mismatch in either route or moderation
                    // flag ends the check here.
                    if (this.isAlongTheRoute == that.isAlongTheRoute()) {
                        that.getEi();
                        that.getVed();
                        if (this.isUserModerationEnabled == that.isUserModerationEnabled()) {
                            that.getModerationQuestionText();
                            that.getConfirmCount();
                            that.getDenyCount();
                            that.getUserModerationText();
                            that.getAudioAlertMethod();
                            that.getWrappedDelayProto();
                            that.getWrappedAgeProto();
                            that.getWrappedLastUpdateTimeProto();
                            that.getWrappedLastReportTimeProto();
                            // Matching on floatToIntBits keeps equals consistent with hashCode,
                            // which uses the same bits: two NaN speeds are equal, while 0.0f and
                            // -0.0f are not.
                            if (Float.floatToIntBits(this.speedMetersPerSecond) == Float.floatToIntBits(that.getSpeedMetersPerSecond()) &&
                              this.shouldHaveIcon == that.shouldHaveIcon()) {
                                that.getWrappedDistanceProto();
                                that.getWrappedAttributionProto();
                                that.getWrappedAudioComponentProto();
                                that.getWrappedDynamicClosureProtos();
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Starts at 1, then for each value in getter order multiplies by 1000003 and XORs in that
     * value's hash. Reordering these steps changes every hash value. Each step's int arithmetic
     * may overflow and wrap, which is expected.
     */
    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // Folds the 64-bit id into 32 bits. For example, id 0x100000002 gives a high half of 1,
        // and 1 XOR 0x100000002 = 0x100000003; the compound assignment then keeps the low 32 bits,
        // 3.
        h$ ^= (this.incidentId >>> 32) ^ this.incidentId;
        h$ *= 1000003;
        h$ ^= this.captionText.hashCode();
        h$ *= 1000003;
        h$ ^= (this.shortCaptionText == null) ? 0 : this.shortCaptionText.hashCode();
        h$ *= 1000003;
        // Each XOR with 0 stands in for a getter that returns null here, so every multiply still
        // happens and the slot count matches the getter list.
        h$ ^= 0;
        h$ *= 1000003;
        h$ ^= 0;
        h$ *= 1000003;
        h$ ^= (this.eventMid == null) ? 0 : this.eventMid.hashCode();
        h$ *= 1000003;
        h$ ^= 0;
        h$ *= 1000003;
        h$ ^= 0;
        h$ *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h$ ^= this.isAlongTheRoute ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= 0;
        h$ *= 1000003;
        h$ ^= 0;
        h$ *= 1000003;
        h$ ^= this.isUserModerationEnabled ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= 0;
        h$ *= 1000003;
        h$ ^= 0;
        h$ *= 1000003;
        h$ ^= 0;
        h$ *= 1000003;
        h$ ^= 0;
        h$ *= 1000003;
        h$ ^= 0;
        h$ *= 1000003;
        h$ ^= 0;
        h$ *= 1000003;
        h$ ^= 0;
        h$ *= 1000003;
        h$ ^= 0;
        h$ *= 1000003;
        h$ ^= 0;
        h$ *= 1000003;
        // Uses the float's bit pattern, matching the check in equals.
        h$ ^= Float.floatToIntBits(this.speedMetersPerSecond);
        h$ *= 1000003;
        h$ ^= this.shouldHaveIcon ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= 0;
        h$ *= 1000003;
        h$ ^= 0;
        h$ *= 1000003;
        h$ ^= 0;
        h$ *= 1000003;
        h$ ^= 0;
        return h$;
    }

    /**
     * Builds the text by string concatenation, so null fields print as "null"; the fixed-null
     * entries are written as the literal null in the same order as the getters.
     */
    @Override
    public final String toString() {
        return "TrafficIncidentMetadata{"
            + "incidentId=" + this.incidentId + ", "
            + "captionText=" + this.captionText + ", "
            + "shortCaptionText=" + this.shortCaptionText + ", "
            + "freetext=" + null + ", "
            + "scheduleText=" + null + ", "
            + "eventMid=" + this.eventMid + ", "
            + "infoSheetIconUrl=" + null + ", "
            + "type=" + null + ", "
            + "isAlongTheRoute=" + this.isAlongTheRoute + ", "
            + "ei=" + null + ", "
            + "ved=" + null + ", "
            + "isUserModerationEnabled=" + this.isUserModerationEnabled + ", "
            + "moderationQuestionText=" + null + ", "
            + "confirmCount=" + null + ", "
            + "denyCount=" + null + ", "
            + "userModerationText=" + null + ", "
            + "audioAlertMethod=" + null + ", "
            + "wrappedDelayProto=" + null + ", "
            + "wrappedAgeProto=" + null + ", "
            + "wrappedLastUpdateTimeProto=" + null + ", "
            + "wrappedLastReportTimeProto=" + null + ", "
            + "speedMetersPerSecond=" + this.speedMetersPerSecond + ", "
            + "shouldHaveIcon=" + this.shouldHaveIcon + ", "
            + "wrappedDistanceProto=" + null + ", "
            + "wrappedAttributionProto=" + null + ", "
            + "wrappedAudioComponentProto=" + null + ", "
            + "wrappedDynamicClosureProtos=" + null
            + "}";
    }

    @Override
    public final long getIncidentId() {
        return this.incidentId;
    }

    @Override
    public final String getCaptionText() {
        return this.captionText;
    }

    @Override
    public final String getShortCaptionText() {
        return this.shortCaptionText;
    }

    /**
     * This and each later getter that returns null has no backing field, so its value cannot be
     * set through the constructor.
     */
    @Override
    public final String getFreetext() {
        return null;
    }

    @Override
    public final String getScheduleText() {
        return null;
    }

    @Override
    public final String getEventMid() {
        return this.eventMid;
    }

    @Override
    public final String getInfoSheetIconUrl() {
        return null;
    }

    @Override
    public final TrafficType getType() {
        return null;
    }

    @Override
    public final boolean isAlongTheRoute() {
        return this.isAlongTheRoute;
    }

    @Override
    public final String getEi() {
        return null;
    }

    @Override
    public final String getVed() {
        return null;
    }

    @Override
    public final boolean isUserModerationEnabled() {
        return this.isUserModerationEnabled;
    }

    @Override
    public final String getModerationQuestionText() {
        return null;
    }

    @Override
    public final Long getConfirmCount() {
        return null;
    }

    @Override
    public final Long getDenyCount() {
        return null;
    }

    @Override
    public final String getUserModerationText() {
        return null;
    }

    @Override
    public final AudioAlertMethod getAudioAlertMethod() {
        return null;
    }

    @Override
    public final LazyProto<Object> getWrappedDelayProto() {
        return null;
    }

    @Override
    public final LazyProto<Object> getWrappedAgeProto() {
        return null;
    }

    @Override
    public final LazyProto<Object> getWrappedLastUpdateTimeProto() {
        return null;
    }

    @Override
    public final LazyProto<Object> getWrappedLastReportTimeProto() {
        return null;
    }

    /**
     * Returns the value unchanged; equals and hashCode compare it only by its bit pattern.
     */
    @Override
    public final float getSpeedMetersPerSecond() {
        return this.speedMetersPerSecond;
    }

    @Override
    public final boolean shouldHaveIcon() {
        return this.shouldHaveIcon;
    }

    @Override
    public final LazyProto<Object> getWrappedDistanceProto() {
        return null;
    }

    @Override
    public final LazyProto<Object> getWrappedAttributionProto() {
        return null;
    }

    @Override
    public final LazyProto<Object> getWrappedAudioComponentProto() {
        return null;
    }

    /**
     * Returns null rather than an empty list, so callers must test for null before iterating.
     */
    @Override
    public final ImmutableList<LazyProto<Object>> getWrappedDynamicClosureProtos() {
        return null;
    }

}
