/*
 * Iterator contract for channels whose hasNext may suspend before next.
 */
package app.channel

interface ChannelIterator<out E> {

    suspend operator fun hasNext(): Boolean
    operator fun next(): E
}
