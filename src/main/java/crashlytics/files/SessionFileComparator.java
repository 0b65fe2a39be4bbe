/*
 * Exposes a static comparison on CrashlyticsReportPersistence as a raw Comparator, casting both
 * arguments to File before delegating.
 */
package crashlytics.files;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class SessionFileComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return CrashlyticsReportPersistence.a((File) first, (File) second);
    }
}
