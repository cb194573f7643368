// Kotlin coroutines' cancellable continuation, small.
package D2

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** A continuation through [delegate]. */
class f_2<T>(private val delegate: Continuation<T>) : Continuation<T> {
    override val context: CoroutineContext
        get() = delegate.context

    override fun resumeWith(result: Result<T>) {
        delegate.resumeWith(result)
    }

    /** Cancels it: [delegate] resumes with a CancellationException whose cause is [cause]. */
    fun n(cause: Throwable?) {
        val cancellation = CancellationException("cancelled")
        cancellation.initCause(cause)
        delegate.resumeWith(Result.failure(cancellation))
    }
}
