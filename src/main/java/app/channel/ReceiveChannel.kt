/*
 * Declares the receiving side's members, including iteration and cancellation with a nullable
 * cause.
 */
package app.channel

import java.util.concurrent.CancellationException

interface ReceiveChannel<out E> {
    suspend fun f(): ChannelResult<E>
    fun g(): Any?
    fun iterator(): ChannelIterator<E>
    suspend fun j(): E
    fun cancel(cause: CancellationException?)

}
