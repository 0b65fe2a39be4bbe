/*
 * Wraps a File as a Glide Resource with a fixed reported size of 1 and a recycle that does
 * nothing; get returns the same file and getResourceClass returns its runtime class.
 */
package app.fileloader;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public final class FileFetcher implements Resource {
    public final Object file;

    public FileFetcher(File file) {
        b6.b_2.h(file);
        this.file = file;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }

    @Override
    public Class<File> getResourceClass() {
        return (Class<File>) file.getClass();
    }

    @Override
    public Object get() {
        return file;
    }
}
