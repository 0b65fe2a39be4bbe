/*
 * Collecting this flow collects the upstream flow and drops values while the predicate, called as
 * an extension on each value, returns true. The first value for which it returns false is passed
 * on.
 */
package app.flow.dropwhile

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DropWhileCollector<T>(private val predicate: suspend T.() -> Boolean, private val upstream: Flow<T>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Flag shared with the inner collector. Once it is set, the predicate is not called again.
        val sinking = Ref.BooleanRef()
        // Skips values while the predicate holds; once it fails, every later value is passed on.
        val auxCollector = object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                if (sinking.element) {
                    collector.emit(value)
                } else if (!value.predicate()) {
                    sinking.element = true
                    collector.emit(value)
                }
            }
        }
        upstream.collect(auxCollector)
    }
}
