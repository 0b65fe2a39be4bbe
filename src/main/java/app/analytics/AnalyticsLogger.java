/*
 * Sends named Firebase Analytics events, each carrying the caller's message plus community and
 * user details read from stored preferences and fixed app identifiers. Text values have spaces
 * replaced with underscores before they are added, and null values become empty strings.
 */
package app.analytics;

import android.os.Bundle;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.analytics.ParametersBuilder;
import com.garnolio.fenrilin.manager.local.FlavorParams;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import app.util.StringUtils;

public final class AnalyticsLogger {
    public final FirebaseAnalytics analytics;
    public final PreferenceHelper preferenceHelper;

    @Inject
    public AnalyticsLogger(PreferenceHelper preferenceHelper) {
        this.preferenceHelper = preferenceHelper;
        // The analytics instance is obtained once at construction and reused for every event.
        this.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
    }

    // Null becomes an empty string.
    public final static String replaceSpacesWithUnderscore(String text) {
        // For example, "North Side" becomes "North_Side".
        return text != null ? StringUtils.replace(text, " ", "_") : "";
    }

    public final void logEvent(String eventName, String message) {
        // A null eventName throws here, before any parameter is read or logged.
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        String name = replaceSpacesWithUnderscore(eventName);
        ParametersBuilder paramsBuilder = new ParametersBuilder();
        // Preference values are read afresh on each call, so every event reflects whatever
        // community and user are stored at that moment.
        paramsBuilder.param("Community District", AnalyticsLogger.replaceSpacesWithUnderscore(this.preferenceHelper.getCommunityDistrict()));
        paramsBuilder.param("Community Name", AnalyticsLogger.replaceSpacesWithUnderscore(this.preferenceHelper.getCommunityName()));
        paramsBuilder.param("User Type", AnalyticsLogger.replaceSpacesWithUnderscore(this.preferenceHelper.getUserType()));
        paramsBuilder.param("User Email", AnalyticsLogger.replaceSpacesWithUnderscore(this.preferenceHelper.getUserEmail()));
        paramsBuilder.param("CN", AnalyticsLogger.replaceSpacesWithUnderscore(message));
        paramsBuilder.param("AV", "5.0.2");
        paramsBuilder.param("PN", "com.example.residentapp");
        // The community name is sent a second time under this key.
        paramsBuilder.param("COMM", AnalyticsLogger.replaceSpacesWithUnderscore(this.preferenceHelper.getCommunityName()));
        paramsBuilder.param("AD", FlavorParams.Companion.getAPP_ID());
        // The collected parameters become the Bundle passed with the cleaned event name.
        Bundle params = paramsBuilder.getBundle();
        this.analytics.logEvent(name, params);
    }
}
