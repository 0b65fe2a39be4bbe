/*
 * Wraps a BufferedChannel in a coroutine that is also a DuplexChannel, and forwards close,
 * invokeOnClose, send, trySend, isClosedForSend, iterator, f, g and j unchanged to that delegate.
 * Cancellation does not forward directly: cancel returns early once the coroutine is cancelled,
 * otherwise it calls u, which cancels the delegate with the cause and then passes the same cause
 * to t.
 */
package app.channel

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.JobCancellationException
import kotlinx.coroutines.channels.BufferedChannel

import zm.AbstractCoroutine

open class DelegatingChannel<E>(
    context: CoroutineContext,
    delegate: BufferedChannel<E>
) : AbstractCoroutine<Unit>(context, true), DuplexChannel<E> {

    @JvmField
    val delegate: DuplexChannel<E> = delegate

    final override fun close(cause: Throwable?): Boolean = delegate.close(cause)
    final override fun invokeOnClose(handler: (Throwable?) -> Unit) = delegate.invokeOnClose(handler)
    final override suspend fun send(element: E) = delegate.send(element)

    final override fun cancel(cause: CancellationException?) {
        if (isCancelled) return
        // A null cause is replaced by a JobCancellationException built from y() and this
        // coroutine, so u always gets a non-null cause.
        u(cause ?: JobCancellationException(y(), null, this))
    }

    final override suspend fun f(): ChannelResult<E> = delegate.f()
    final override fun g(): Any? = delegate.g()
    final override fun trySend(element: E): ChannelResult<Unit> = delegate.trySend(element)
    final override fun isClosedForSend(): Boolean = delegate.isClosedForSend()
    final override fun iterator(): ChannelIterator<E> = delegate.iterator()
    final override suspend fun j(): E = delegate.j()

    final override fun u(cause: CancellationException) {
        delegate.cancel(cause)
        t(cause)
    }
}
