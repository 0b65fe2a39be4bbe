package crashlytics.files;

import java.io.File;
import java.io.FilenameFilter;

public final class CompletedEventFileNameFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        // Names ending in "_" are excluded even when they start with "event".
        return str.startsWith("event") && !str.endsWith("_");
    }
}
