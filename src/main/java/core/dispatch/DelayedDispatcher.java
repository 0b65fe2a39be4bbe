/*
 * Main-thread dispatcher base that implements g0 by passing the time, block and context unchanged
 * to the default in kotlinx.coroutines.e_2.a_2 and returning that handle.
 */
package core.dispatch;

import kotlin.coroutines.CoroutineContext;

import coroutines.DisposableHandle;
import coroutines.MainDispatcher;

public abstract class DelayedDispatcher extends MainDispatcher implements kotlinx.coroutines.e_2 {

    @Override
    public DisposableHandle g0(long time, Runnable block, CoroutineContext context) {
        return kotlinx.coroutines.e_2.a_2.a(time, block, context);
    }
}
