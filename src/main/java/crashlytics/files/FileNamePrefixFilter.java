package crashlytics.files;

import java.io.File;
import java.io.FilenameFilter;

public final class FileNamePrefixFilter implements FilenameFilter {
    public final String prefix;

    public FileNamePrefixFilter(String str) {
        this.prefix = str;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        // The directory argument is ignored, and a null prefix throws NullPointerException.
        return str.startsWith(this.prefix);
    }
}
