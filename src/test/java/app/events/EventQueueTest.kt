/*
 * Checks the SQLite event queue: inserting, reading the head, counting, removing the oldest row,
 * and the row cap. queue is the instance side over helper's events table. countEvents, removeHead
 * and getMinId are static and take a database directly.
 */
package app.events

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventQueueTest {
    private val helper = p2.N_2(RuntimeEnvironment.getApplication())
    private val queue = TaskDispatcher(helper, 0)

    @Test
    fun eventsComeBackOldestFirst() {
        queue.insertEvent("first")
        queue.insertEvent("second")
        assertEquals("first", queue.getHead())
        val db = helper.writableDatabase
        assertEquals(2L, TaskDispatcher.countEvents(db))
        assertEquals("first", TaskDispatcher.removeHead(db))
        // After row 1 is removed the smallest id is 2, since AUTOINCREMENT never reuses ids.
        assertEquals(2L, TaskDispatcher.getMinId(db))
        assertEquals("second", TaskDispatcher.removeHead(db))
        assertNull(TaskDispatcher.removeHead(db))
        assertNull(queue.getHead())
    }

    @Test
    fun queueHoldsAtMostTenThousandRows() {
        // Fills the table in one statement with 10,000 rows, event 0 to event 9999.
        helper.writableDatabase.execSQL(
            "WITH RECURSIVE n(i) AS (SELECT 0 UNION ALL SELECT i + 1 FROM n WHERE i < 9999) " +
                "INSERT INTO events (value) SELECT 'event ' || i FROM n",
        )
        // Inserting past the cap drops the oldest row, so the count stays 10,000 and the head
        // becomes event 1.
        queue.insertEvent("newest")
        val reopened = helper.readableDatabase
        assertEquals(10000L, TaskDispatcher.countEvents(reopened))
        assertEquals("event 1", queue.getHead())
    }
}
