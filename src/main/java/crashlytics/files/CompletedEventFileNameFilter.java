/*
 * Accepts names starting with "event" unless they end in an underscore, so "event1_" is rejected.
 */
package crashlytics.files;

import java.io.File;
import java.io.FilenameFilter;

public final class CompletedEventFileNameFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File dir, String name) {
        return name.startsWith("event") && !name.endsWith("_");
    }
}
