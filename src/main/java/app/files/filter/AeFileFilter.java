/*
 * Accepts a directory entry only when its name starts with ".ae"; the directory argument is
 * ignored.
 */
package app.files.filter;

import java.io.File;
import java.io.FilenameFilter;

public final class AeFileFilter implements FilenameFilter {
    @Override public final boolean accept(
            File dir, String filename) {
        return filename.startsWith(".ae");
    }
}
