/*
 * Checks the menu jobs: the hover callback of a cascading popup, and the action-menu presenter's
 * close and open callbacks. hover shows outer, then inner, and posts on a main-looper handler.
 * idle moves Robolectric's paused main looper on by the given time, so delays can be checked to
 * the millisecond.
 */
package app.events

import android.os.Handler
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {
    private val outer = m.j_2()
    private val inner = m.j_2()
    private val handler = Handler(Looper.getMainLooper())
    private val hover = TaskDispatcher(m.g_2(handler, listOf(m.f_2(outer), m.f_2(inner))), 0)

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun hoveringTheOuterMenuClosesTheInnerOneLater() {
        var pending = false
        // Already queued for 100 ms; hovering removes pending messages from the handler, so this
        // one never runs.
        handler.postDelayed({ pending = true }, 100)
        hover.d(outer, m.k())
        // The close of inner is posted 200 ms later: not yet done at 199 ms, done at 200.
        idle(199)
        assertFalse(pending || inner.closed)
        idle(1)
        assertTrue(inner.closed)
    }

    @Test
    fun leavingOrHoveringAMenuNotShownClosesNothing() {
        hover.d(outer, m.k())
        // Leaving the menu with g cancels the posted close.
        hover.g(outer, m.k())
        idle(300)
        assertFalse(inner.closed)
        // Hovering a menu that is not shown posts no close.
        hover.d(m.j_2(), m.k())
        idle(300)
        assertFalse(outer.closed)
    }

    private class Callback(val answer: Boolean) : m.p_2 {
        val closed = ArrayList<Pair<m.j_2?, Boolean>>()

        override fun a(menu: m.j_2?, allClosing: Boolean) {
            closed.add(menu to allClosing)
        }

        override fun i(menu: m.j_2?): Boolean = answer
    }

    @Test
    fun presenterClosesTheRootAndForwardsToItsCallback() {
        val callback = Callback(true)
        val submenu = m.u_2(outer, m.k())
        // Closing a submenu closes its root, outer, and then passes the submenu itself on to the
        // callback.
        TaskDispatcher(n.i_2(outer, callback), 0).a(submenu, true)
        assertTrue(outer.closed)
        assertEquals(listOf(submenu to true), callback.closed)
        // With no callback, and a menu that is not a submenu, nothing is closed.
        TaskDispatcher(n.i_2(outer, null), 0).a(inner, false)
        assertFalse(inner.closed)
    }

    @Test
    fun presenterOpensSubmenusThroughItsCallback() {
        val presenter = TaskDispatcher(n.i_2(outer, Callback(true)), 0)
        // Opening the presenter's own menu returns false; a submenu goes to the callback, whose
        // answer is returned, or false with no callback; a submenu without an item throws
        // NullPointerException.
        assertFalse(presenter.i(outer))
        assertTrue(presenter.i(m.u_2(outer, m.k())))
        assertFalse(TaskDispatcher(n.i_2(outer, null), 0).i(m.u_2(outer, m.k())))
        assertThrows(NullPointerException::class.java) { presenter.i(m.u_2(outer, null)) }
    }
}
