/*
 * Orders Crashlytics custom attributes by key, in String's natural order.
 */
package app.files.filter;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.Comparator;

public final class CustomAttributeComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        // Both arguments are cast, so an object of any other type throws ClassCastException, and a
        // null key on o1 throws NullPointerException.
        return ((CrashlyticsReport.CustomAttribute) o1).getKey().compareTo(
                ((CrashlyticsReport.CustomAttribute) o2).getKey());
    }
}
