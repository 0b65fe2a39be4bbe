/*
 * Cancels a scheduled block by passing it to c.removeCallbacks on the handler context. Disposing
 * after the block has run, or disposing twice, removes nothing more.
 */
package core.dispatch;

import coroutines.DisposableHandle;

public final class DisposeHandle implements DisposableHandle {
    public final kotlinx.coroutines.android.a_2 handlerContext;
    public final Runnable block;

    public DisposeHandle(kotlinx.coroutines.android.a_2 handlerContext, Runnable block) {
        this.handlerContext = handlerContext;
        this.block = block;
    }

    @Override
    public final void dispose() {
        this.handlerContext.c.removeCallbacks(block);
    }
}
