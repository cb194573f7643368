// Kotlin coroutines' safe collector, small.
package H2

import G2.e_2
import kotlin.coroutines.CoroutineContext

/** Passes each value on to [collector], in [context]. */
class j_2<T>(private val collector: e_2<T>, context: CoroutineContext) : e_2<T> {
    override suspend fun emit(value: T) {
        collector.emit(value)
    }

    /** Nothing is intercepted here, so there is nothing to release. */
    fun releaseIntercepted() {
    }
}
