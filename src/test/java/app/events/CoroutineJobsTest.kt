/*
 * Checks three small dispatcher jobs on plain JUnit: a flow built from a suspend block, a Play
 * services Task listener that resumes a continuation, and a corruption handler that returns
 * replacement data. None of them needs the Android runtime, so no Robolectric runner is used.
 */
package app.events

import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CancellationException

class CoroutineJobsTest {
    /**
     * The block runs on each collection, with the collector as its receiver.
     */
    private fun flow(block: suspend FlowCollector<Any?>.() -> Unit) = TaskDispatcher(block, 0)

    @Test
    fun collectPassesEachValueOn() {
        assertEquals(listOf(1, 2), runBlocking { flow { emit(1); emit(2) }.toList() })
        val failure = IllegalStateException("flow failed")
        val values = ArrayList<Any?>()
        // An exception thrown after an emit reaches the caller unchanged, once the values emitted
        // before it have been collected.
        val outcome = runCatching { runBlocking { flow { emit(1); throw failure }.collect { values.add(it) } } }
        assertEquals(listOf(1), values)
        assertSame(failure, outcome.exceptionOrNull())
    }

    private fun complete(task: com.google.android.gms.tasks.Task<Any?>): Result<Any?> =
        runCatching { runBlocking { suspendCancellableCoroutine { TaskDispatcher(it, 0).onComplete(task) } } }

    @Test
    fun completedTasksResumeTheContinuation() {
        assertEquals(Result.success<Any?>("done"), complete(Tasks.forResult("done")))
        val failure = IllegalStateException("task failed")
        assertEquals(failure.message, complete(Tasks.forException(failure)).exceptionOrNull()?.message)
        assertTrue(complete(Tasks.forCanceled()).exceptionOrNull() is CancellationException)
    }

    @Test
    fun corruptionHandlerReturnsTheNewData() {
        // The cast lets a Kotlin lambda reach the constructor taking a raw Function1; b calls it
        // with the exception and returns what it gives.
        val handler = TaskDispatcher({ e: S.a_2 -> "fresh after ${e.message}" } as kotlin.jvm.functions.Function1<*, *>)
        assertEquals("fresh after bad header", handler.b(S.a_2("bad header")))
    }
}
