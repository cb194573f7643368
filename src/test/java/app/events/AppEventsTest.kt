/*
 * Checks the dispatcher's app-event jobs under Robolectric: building dialog URIs, adding one
 * query-string pair, moving persisted events into sessions keyed by token and app-id pair, and
 * storing the install referrer in the app-event SharedPreferences. Each test builds a
 * TaskDispatcher from the arguments its job needs. It then reads the result back through the
 * dispatcher's own members or through the preferences file. startApp hands the Robolectric
 * application to M0.s_2 before every test, so any job that asks that object for a context gets
 * this one.
 */
package app.events

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppEventsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read asks the context for the file again; referrer clears this same file
     * before each call.
     */
    private val prefs get() = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)

    @Before
    fun startApp() {
        // M0.s_2.a() dereferences this field with !!, so it must be set before any job that asks
        // for the context runs.
        M0.s_2.context = context
    }

    @Test
    fun dialogUriRoutesListedActionsToTheFixedHost() {
        // Only listed action names go to the fixed host; share falls through to the authority from
        // f1.f_2.e, with the Graph API version from s_2.d() as the first path segment, as the
        // expected strings show.
        val parameters = Bundle().apply { putString("id", "7") }
        assertEquals("https://fb.gg/dialog/join_tournament?id=7", TaskDispatcher("join_tournament", parameters).payload.toString())
        assertEquals("https://m.facebook.com/v17.0/dialog/share?id=7", TaskDispatcher("share", parameters).payload.toString())
        // A null bundle still gives a URI, just with no query part.
        assertEquals("https://fb.gg/dialog/context_choose", TaskDispatcher("context_choose", null).payload.toString())
    }

    @Test
    fun queryStringEncodesTheValueOnly() {
        val query = ArrayList<Any?>()
        // o encodes only the value, so the space becomes + and & becomes %26, while the key keeps
        // its space; the pair lands in the list passed to the constructor.
        TaskDispatcher(query, 0).o("a b", "a b&c")
        assertEquals(listOf("a b=a+b%26c"), query)
    }

    @Test
    fun flushedEventsGoToTheSessionOfTheirPair() {
        // f1.f_2.b reads this ANDROID_ID as the attribution identifier; without it the flush drops
        // everything, as the next test shows.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val dispatcher = TaskDispatcher(7)
        val first = N0.b_2("token", "app-1")
        val second = N0.b_2("token", "app-2")
        val persisted = N0.u_2()
        // Two events under one pair and one under the other give a total of 3 after the flush.
        persisted.b[first] = mutableListOf(N0.g_2(), N0.g_2())
        persisted.b[second] = mutableListOf(N0.g_2())
        dispatcher.flushEvents(persisted)
        // A new but equal b_2 finds the session, so sessions are found by the data class's equals,
        // not by identity.
        assertEquals(2, dispatcher.getSession(N0.b_2("token", "app-1"))!!.c.size)
        assertEquals(3, dispatcher.getTotalEventCount())
        assertEquals(setOf(first, second), dispatcher.keys)
        val session = dispatcher.getSession(second)!!
        assertEquals("device-1", session.identifier)
        // Both sessions share one GUID because Q2.a_2.e makes it once, keeps it in preferences and
        // returns the stored value afterwards.
        assertTrue(session.anonymousAppDeviceGUID.startsWith("XZ"))
        assertEquals(session.anonymousAppDeviceGUID, dispatcher.getSession(first)!!.anonymousAppDeviceGUID)

        // Marking a session as crashing in k1.a_2 takes its events out of the total: 3 minus its 1
        // event leaves 2.
        k1.a_2.a(IllegalStateException("broken"), session)
        assertEquals(2, dispatcher.getTotalEventCount())
    }

    @Test
    fun flushSkipsDeviceWithoutAttributionIdAndBlockedEvents() {
        val dispatcher = TaskDispatcher(7)
        val persisted = N0.u_2()
        // No ANDROID_ID is put in this test, so the device has no attribution identifier and not
        // even a session key is made.
        persisted.b[N0.b_2(null, "app-1")] = mutableListOf(N0.g_2())
        dispatcher.flushEvents(persisted)
        assertEquals(0, dispatcher.getTotalEventCount())
        assertTrue(dispatcher.keys.isEmpty())

        val blocked = N0.u_2()
        blocked.b[N0.b_2("token", "app-1")] = mutableListOf(N0.g_2())
        // Marking the persisted object itself as crashing makes flushEvents skip it whole.
        k1.a_2.a(IllegalStateException("broken"), blocked)
        dispatcher.flushEvents(blocked)
        assertTrue(dispatcher.keys.isEmpty())
    }

    /**
     * A connected client whose details carry url as the install_referrer value.
     */
    private fun client(url: String) = F0.b_2(Bundle().apply { putString("install_referrer", url) })

    private fun referrer(code: Int, client: F0.b_2) {
        // Clearing first lets each call's effect be seen alone; commit writes synchronously, so
        // the job sees an empty file.
        prefs.edit().clear().commit()
        TaskDispatcher(client, object : A1.f_2 {}).onInstallReferrerSetupFinished(code)
    }

    @Test
    fun installReferrerIsStoredOnlyWhenItNamesFacebook() {
        val client = client("utm_source=facebook_ads")
        referrer(0, client)
        assertEquals("utm_source=facebook_ads", prefs.getString("install_referrer", null))
        assertTrue(prefs.getBoolean("is_referrer_updated", false))
        // The connection is ended, so the client reads no more.
        referrer(0, client)
        // The failed read writes not even is_referrer_updated, so the whole file stays empty.
        assertTrue(prefs.all.isEmpty())

        // A referrer that does not name facebook is not stored, but the updated flag is still
        // written.
        referrer(0, client("utm_source=google"))
        assertEquals(setOf("is_referrer_updated"), prefs.all.keys)
        // Code 2 writes only the flag, whatever the referrer says.
        referrer(2, client("utm_source=fb"))
        assertEquals(setOf("is_referrer_updated"), prefs.all.keys)
        // Code 1 writes neither key.
        referrer(1, client("utm_source=fb"))
        assertNull(prefs.getString("install_referrer", null))
        assertFalse(prefs.getBoolean("is_referrer_updated", false))
    }
}
