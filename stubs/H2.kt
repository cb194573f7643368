// Kotlin coroutines' safe collector, small.
package H2

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/** Passes each value on to [collector], in [context]. */
class j_2<T>(private val collector: FlowCollector<T>, context: CoroutineContext) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(value)
    }

    /** Nothing is intercepted here, so there is nothing to release. */
    fun releaseIntercepted() {
    }
}
