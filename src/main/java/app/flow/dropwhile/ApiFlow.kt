package app.flow.dropwhile

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

/** A cold flow that runs its block for each collector, as flow { } does; the repositories build theirs with it. */
@OptIn(ExperimentalCoroutinesApi::class)
class ApiFlow<T>(private val block: suspend FlowCollector<T>.() -> Unit) : AbstractFlow<T>() {

    /**
     * AbstractFlow wraps this collector, so block must emit from the collecting coroutine and must
     * not swallow downstream exceptions.
     */
    override suspend fun collectSafely(collector: FlowCollector<T>) {
        collector.block()
    }
}
