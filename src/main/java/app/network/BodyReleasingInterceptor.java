package app.network;

import java.io.IOException;

import okio.ForwardingFileSystem;
import okio.Path;
import okio.Sink;

/**
 * Forwards every file-system call to the wrapped instance, except opening a sink, which first
 * handles the parent path.
 */
public final class BodyReleasingInterceptor extends ForwardingFileSystem {
    protected BodyReleasingInterceptor() {
        super(null);
    }

    @Override
    public final Sink m(Path chain) throws IOException {
        Path body = chain.c();
        if (body != null) {
            // The parent is handled before the sink is opened, so the target's directory exists by
            // the time of the open.
            c(body);
        }
        return b.m(chain);
    }
}
