/*
 * Checks the emoji edit-text jobs: turning the text watcher on and off, and wrapping key
 * listeners. emoji wraps a helper for an EditText. watcher reaches through two payloads to that
 * view's text watcher, and registered is the init-callback set shared by W.j_2.
 */
package app.events

import android.text.method.DigitsKeyListener
import android.text.method.TextKeyListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EmojiJobsTest {
    private val emoji = TaskDispatcher(n.m_2(RuntimeEnvironment.getApplication()), 23)
    private val watcher = ((emoji.payload as TaskDispatcher).payload as C1.k).d
    private val registered = W.j_2.a().b

    @Test
    fun switchingTakesTheRegisteredCallbackOut() {
        val callback = Any()
        watcher.c = callback
        registered.add(callback)
        // Enabling while the callback is registered leaves it there.
        emoji.setEnabled(true)
        assertTrue(callback in registered)
        // Disabling clears the watcher's flag and unregisters its callback.
        emoji.setEnabled(false)
        assertFalse(watcher.d)
        assertFalse(callback in registered)
        registered.add(callback)
        // Enabling from off sets the flag again but also takes the callback out, so it is not left
        // in the set.
        emoji.setEnabled(true)
        assertTrue(watcher.d)
        assertFalse(callback in registered)
    }

    @Test
    fun plainKeyListenersAreWrappedOnce() {
        val plain = TextKeyListener.getInstance()
        val wrapped = emoji.wrapKeyListener(plain)
        // A plain listener is wrapped in Y.e_2 with its input type kept; an already wrapped
        // listener and a DigitsKeyListener come back as they are, and null stays null.
        assertTrue(wrapped is Y.e_2)
        assertEquals(plain.inputType, wrapped!!.inputType)
        assertSame(wrapped, emoji.wrapKeyListener(wrapped))
        val digits = DigitsKeyListener.getInstance("0123")
        assertSame(digits, emoji.wrapKeyListener(digits))
        assertNull(emoji.wrapKeyListener(null))
    }
}
