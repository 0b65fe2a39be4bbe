/*
 * Accepts any file name beginning with "event", case-sensitively, including names ending in an
 * underscore.
 */
package crashlytics.files;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileNameFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File dir, String name) {
        return name.startsWith("event");
    }
}
