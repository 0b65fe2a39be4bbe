/*
 * Okio file system wrapper whose sink first creates the target's parent directories, when the path
 * has a parent, before opening it. All other calls pass through ForwardingFileSystem to the
 * delegate.
 */
package app.network;

import java.io.IOException;

import okio.FileSystem;
import okio.ForwardingFileSystem;
import okio.Path;
import okio.Sink;

public final class BodyReleasingInterceptor extends ForwardingFileSystem {
    protected BodyReleasingInterceptor(FileSystem delegate) {
        super(delegate);
    }

    @Override
    public final Sink sink(Path chain, boolean mustCreate) throws IOException {
        Path body = chain.parent();
        if (body != null) {
            createDirectories(body);
        }
        return delegate().sink(chain, mustCreate);
    }
}
