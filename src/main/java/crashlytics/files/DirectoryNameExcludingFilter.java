/*
 * Accepts only directories whose name differs from the one given at construction; anything that is
 * not a directory is rejected whatever its name.
 */
package crashlytics.files;

import java.io.File;
import java.io.FileFilter;

public final class DirectoryNameExcludingFilter implements FileFilter {
    public final String doNotMatch;

    public DirectoryNameExcludingFilter(String doNotMatch) {
        this.doNotMatch = doNotMatch;
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        return file.isDirectory() && !file.getName().equals(this.doNotMatch);
    }
}
