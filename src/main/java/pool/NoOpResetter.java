/*
 * Resetter that leaves instances unchanged. Pools shares one instance as its default.
 */
package pool;

public final class NoOpResetter implements Pools.Resetter<Object> {
    @Override
    public void reset(Object instance) {
        // Do nothing.
    }
}
