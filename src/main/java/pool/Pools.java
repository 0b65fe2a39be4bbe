/*
 * Builds object pools backed by a factory. acquire reuses an instance from the underlying pool or
 * creates one, and release resets an instance before handing it back. Instances that implement
 * Poolable carry a state whose released flag is cleared on acquire and set on release.
 */
package pool;

import android.util.Log;

import objectpool.BoundedPool;
import objectpool.ObjectPool;

public final class Pools {

    /**
     * Shared by every pool from create, so it is allocated once.
     */
    public static final NoOpResetter noOpResetter;

    static {
        noOpResetter = new NoOpResetter();
    }

    public static FactoryPool create(int i, Factory factory) {
        // Pools made here skip resetting, so released objects keep their old contents.
        return new FactoryPool(new BoundedPool(i), factory, noOpResetter);
    }

    public static final class FactoryPool<T> implements ObjectPool<T> {
        public final ObjectPool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(BoundedPool pool, Factory factory, Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = (T) pool.acquire();
            // A null from the inner pool means nothing was available to reuse, so the factory
            // supplies a new object.
            if (result == null) {
                result = (T) factory.create();
                // The level check avoids building the log string unless verbose logging is on.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE))
                    Log.v("FactoryPools", "Created new " + result.getClass());
            }
            if (result instanceof Poolable) {
                PoolStateCheck.PoolState state = ((Poolable) result).getPoolState();
                state.released = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                PoolStateCheck.PoolState state = ((Poolable) instance).getPoolState();
                // The flag is set before reset and return to the pool, so the object is already
                // marked released while it is reset.
                state.released = true;
            }
            resetter.reset(instance);
            // Returns whatever the inner pool reports for accepting the instance.
            return pool.release(instance);
        }
    }

    public interface Factory<T> {
        /**
         * @return A new instance of the class.
         */
        T create();
    }

    public interface Resetter<T> {
        void reset(T instance);
    }

    public interface Poolable {

        PoolStateCheck.PoolState getPoolState();
    }
}
