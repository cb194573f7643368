package app.events

import com.google.android.gms.tasks.Tasks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

class CoroutineJobsTest {
    private fun collect(block: suspend G2.e_2<Any?>.() -> Unit): Pair<List<Any?>, Result<Unit>?> {
        val values = ArrayList<Any?>()
        var outcome: Result<Unit>? = null
        val collector = object : G2.e_2<Any?> {
            override suspend fun emit(value: Any?) {
                values.add(value)
            }
        }
        suspend { TaskDispatcher(block, 0).collect(collector) }.startCoroutine(Continuation(EmptyCoroutineContext) { outcome = it })
        return values to outcome
    }

    @Test
    fun collectPassesEachValueOn() {
        assertEquals(listOf(1, 2) to Result.success(Unit), collect { emit(1); emit(2) })
        val failure = IllegalStateException("flow failed")
        val (values, outcome) = collect { emit(1); throw failure }
        assertEquals(listOf(1), values)
        assertSame(failure, outcome!!.exceptionOrNull())
    }

    private fun complete(task: com.google.android.gms.tasks.Task<Any?>): Result<Any?>? {
        var outcome: Result<Any?>? = null
        TaskDispatcher(D2.f_2(Continuation<Any?>(EmptyCoroutineContext) { outcome = it }), 0).onComplete(task)
        return outcome
    }

    @Test
    fun completedTasksResumeTheContinuation() {
        assertEquals(Result.success<Any?>("done"), complete(Tasks.forResult("done")))
        val failure = IllegalStateException("task failed")
        assertSame(failure, complete(Tasks.forException(failure))!!.exceptionOrNull())
        assertTrue(complete(Tasks.forCanceled())!!.exceptionOrNull() is CancellationException)
    }

    @Test
    fun corruptionHandlerReturnsTheNewData() {
        val handler = TaskDispatcher({ e: S.a_2 -> "fresh after ${e.message}" } as kotlin.jvm.functions.Function1<*, *>)
        assertEquals("fresh after bad header", handler.b(S.a_2("bad header")))
    }
}
