/*
 * A Glide ResourceDecoder from File to File that accepts every file and decodes it by wrapping it
 * unchanged in a FileFetcher, ignoring width, height and options.
 */
package app.fileloader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.IOException;

public final class FileLoaderFactory implements ResourceDecoder<File, File> {

    @Override
    public boolean handles(File model, Options options) throws IOException {
        return true;
    }

    @Override
    public Resource<File> decode(File model, int width, int height, Options options) throws IOException {
        return new FileFetcher(model);
    }
}
