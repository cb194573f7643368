/*
 * Checks the dispatcher's attribution-SDK jobs under Robolectric: applying a remote config,
 * handling an API response, and handing a link to another thread. The response may carry a
 * deferred deep link, a resolved link, attribution info or a licensing id. config's handler puts
 * each delivered link into links, paired with the thread it ran on, so a test reads what was
 * delivered and where. Making instance also makes it W_2.q, the current instance the link code
 * reads.
 */
package app.events

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DeepLinkJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val links = LinkedBlockingQueue<Pair<K.n_2, Thread>>()
    private val config = p2.X_2({ links.add(it to Thread.currentThread()) })
    private val instance = p2.W_2(context, config)

    /**
     * A request dated secondsAgo seconds in the past, with the given parameters.
     */
    private fun request(secondsAgo: Long = 0, vararg parameters: Pair<String, String>) =
        p2.l_2(System.currentTimeMillis() - secondsAgo * 1000).apply { putAll(parameters) }

    /**
     * Runs the response job j for request against instance and returns whether the response
     * counted as a success.
     */
    private fun respond(request: p2.l_2, body: String, code: Int = 200) = TaskDispatcher(request, 0).j(instance, code, body)

    @Test
    fun remoteConfigIsPutInForce() {
        val config = TaskDispatcher(p2.e_2(), 26)
        // A 200 response with JSON puts the config in force and commits it to singular-config.
        assertTrue(config.j(instance, 200, """{"sampling":5}"""))
        assertEquals(5, p2.w_2.b().a!!.json.getInt("sampling"))
        val kept = context.getSharedPreferences("singular-config", Context.MODE_PRIVATE).getString("config", null)
        assertEquals("""{"sampling":5}""", kept)
        // Bad JSON and a non-200 code both return false and leave sampling at 5; at least one of
        // them logs the invalid-response line.
        assertFalse(config.j(instance, 200, "not json"))
        assertFalse(config.j(instance, 500, """{"sampling":6}"""))
        assertTrue(ShadowLog.getLogsForTag("Config").any { it.msg == "invalid remote config response" })
        assertEquals(5, p2.w_2.b().a!!.json.getInt("sampling"))
    }

    @Test
    fun okResponseDeliversDeferredLinkAttributionAndSession() {
        val body = """{"status":"OK","ddl":"app://deferred","deferred_passthrough":"pass","attribution_info":{"network":"n1"}}"""
        // SDID under key k makes the job record in the session preferences that the start session
        // was sent with an SDID.
        assertTrue(respond(request(0, "k" to "SDID"), body))
        val (link, _) = links.remove()
        assertEquals("app://deferred", link.deeplink)
        assertEquals("pass", link.passthrough)
        // A link from ddl counts as deferred, and its uri is parsed from the same string.
        assertTrue(link.isDeferred)
        assertEquals("app://deferred", link.uri.toString())
        assertEquals("n1", instance.attributionInfo!!.getString("network"))
        val session = context.getSharedPreferences("singular-pref-session", Context.MODE_PRIVATE)
        assertTrue(session.getBoolean("DID_SEND_START_SESSION_WITH_SDID", false))
    }

    @Test
    fun deferredLinkIsDroppedWhenOffLateOrUnhandled() {
        val body = """{"status":"ok","ddl":"app://deferred"}"""
        // A request 61 seconds old is too late for the deferred link, yet the response still
        // counts as a success.
        assertTrue(respond(request(61), body))
        // p set to true turns deferred links off.
        config.p = true
        assertTrue(respond(request(), body))
        config.p = false
        // With no handler set, nothing is delivered.
        config.d = null
        assertTrue(respond(request(), body))
        assertTrue(links.isEmpty())
    }

    @Test
    fun resolvedLinkIsDeliveredOnlyWhenAskedForInTime() {
        // The resolved link carries the target, URL-encoded, in _dl and the passthrough in _p.
        val body = """{"status":"ok","resolved_singular_link":"https://example.test/r?_dl=app%3A%2F%2Fitem&_p=promo"}"""
        assertTrue(respond(request(0, "singular_link_resolve_required" to "true"), body))
        val (link, _) = links.remove()
        assertEquals("app://item", link.deeplink)
        assertEquals("promo", link.passthrough)
        assertFalse(link.isDeferred)
        // A request exactly config.o seconds old already counts as too late, so the limit excludes
        // its end.
        assertTrue(respond(request(config.o, "singular_link_resolve_required" to "true"), body))
        // Without the resolve flag the resolved link is ignored.
        assertTrue(respond(request(), body))
        assertTrue(links.isEmpty())
    }

    @Test
    fun licensingIdIsTriedOnce() {
        // A licensing id under key u is marked in singular-licensing-api the first time, so the
        // second response does not ask the Licensing Service again and its log line appears once.
        assertTrue(respond(request(0, "u" to "licence-1"), """{"status":"ok"}"""))
        assertTrue(respond(request(0, "u" to "licence-1"), """{"status":"ok"}"""))
        assertTrue(context.getSharedPreferences("singular-licensing-api", Context.MODE_PRIVATE).getBoolean("licence-1", false))
        assertEquals(1, ShadowLog.getLogsForTag("Api").count { it.msg == "Trying to fetch license key from the Licensing Service" })
    }

    @Test
    fun failedResponsesReturnFalse() {
        // A status other than ok fails even with a ddl; OK and ok both pass elsewhere, so the
        // status is matched ignoring case.
        assertFalse(respond(request(), """{"status":"error","ddl":"app://deferred"}"""))
        assertFalse(respond(request(), """{"status":"ok"}""", 500))
        // A body that is not JSON fails as well.
        assertFalse(respond(request(), "<html>"))
        assertTrue(links.isEmpty())
    }

    @Test
    fun dispatchAsyncHandlesTheLinkOnItsOwnThread() {
        // dispatchAsync hands the link to another thread, so poll waits up to five seconds for it
        // to arrive.
        TaskDispatcher(request(), 0).dispatchAsync(0, "app://async", "pass")
        val (link, thread) = links.poll(5, TimeUnit.SECONDS)!!
        assertEquals("app://async", link.deeplink)
        assertNotSame(Thread.currentThread(), thread)
    }
}
