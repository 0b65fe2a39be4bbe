/*
 * Accepts file names starting with the prefix set at construction; the match is case-sensitive and
 * ignores the directory argument.
 */
package crashlytics.files;

import java.io.File;
import java.io.FilenameFilter;

public final class FileNamePrefixFilter implements FilenameFilter {
    public final String prefix;

    public FileNamePrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File dir, String name) {
        return name.startsWith(this.prefix);
    }
}
