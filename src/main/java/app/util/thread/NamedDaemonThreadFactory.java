/*
 * Creates threads that all carry the same configured name and the daemon setting given at
 * construction, each running the submitted Runnable. With daemon true, these threads do not keep
 * the JVM alive once other threads finish.
 */
package app.util.thread;

import java.util.concurrent.ThreadFactory;

import kotlin.jvm.internal.Intrinsics;

public final class NamedDaemonThreadFactory implements ThreadFactory {
    public final boolean daemon;

    public final String name;

    public NamedDaemonThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(final Runnable r) {
        String name = this.name;

        Intrinsics.checkNotNullParameter(name, "$name");
        Thread thread = new Thread(r, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
