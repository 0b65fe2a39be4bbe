package app.files;

import java.io.File;

/** Simple handle for a file. */
public final class FileRef {

    public final File file;

    public FileRef(File file) {
        this.file = file;
    }
}
