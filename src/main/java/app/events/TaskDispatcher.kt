/*
 * Routes one object through many unrelated callback interfaces: each constructor fixes an integer
 * kind and a payload, and each interface method casts the payload to the type it needs. Among the
 * methods, only j and construct read kind to choose a branch; the rest rely on the instance having
 * been built with a matching payload, and a mismatch shows up as a ClassCastException. Map
 * payloads hold per-key sessions used by flushEvents and the counting methods, and a
 * database-helper payload backs a size-capped event queue through the companion helpers. Other
 * payloads wrap a coroutine continuation, popup menus, a reflective constructor or EnumSet type,
 * and a barcode writer.
 */
package app.events

import K.n_2

import M0.s_2
import M0.y_2

import N0.v_2

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.Log

import androidx.core.util.Preconditions
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller

import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.zxing.common.BitMatrix

import f1.F

import java.io.IOException
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URLEncoder
import java.util.EnumMap
import java.util.EnumSet
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

import kotlin.coroutines.coroutineContext
import kotlin.jvm.functions.Function1

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import m.p_2
import m.u_2

import n.B_2
import n.e0_2
import n.z_2

import org.json.JSONException
import org.json.JSONObject

import p2.M_2
import p2.N_2
import p2.O_2
import p2.W_2
import p2.w_2

/** Plays one of several callback roles, chosen by [kind], acting on [payload]. */
class TaskDispatcher : Flow<Any?>, y_2, OnCompleteListener<Any?>, S.b_2<Any?>, V1.d_2,
    ObjectConstructor<Any?>, InstallReferrerStateListener, e0_2, m0.c_2, p_2, z_2, p2.a_2 {
    /**
     * Role selector: constructors set values such as 4, 9, 11, 15, 16 and 18 themselves, while j
     * checks for 26 and construct checks for 13.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the role's state; its runtime type must match what the called method casts it to, for
     * example a HashMap for the session methods or a CancellableContinuation for onComplete.
     */
    @JvmField
    var payload: Any? = null

    /** Keys of the state map. */
    val keys: Set<*>
        /**
         * Returns the map's live key view under this object's lock, so later puts made through
         * getOrCreateSession appear in it.
         */
        @Synchronized get() = (this.payload as HashMap<*, *>).keys

    /**
     * Stores payload as given, with no check that it fits the chosen kind.
     */
    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Builds a dialog Uri for action and keeps it as the payload with kind 15.
     */
    constructor(action: String, parameters: Bundle?) {
        var parameters = parameters

        // A null Bundle is replaced by an empty one, so F.a always receives a non-null Bundle.
        if (parameters == null) {
            parameters = Bundle()
        }

        // Maps each value from v.e_2.b(2) to a name, where only 1 and 2 are valid and any other
        // value throws NullPointerException, then tests action against the names with
        // case-sensitive equals.
        val isListedAction =
            ArrayList<String>().apply {
                v.e_2.b(2).forEach { e ->
                    val dialog = when (e) {
                        1 -> "context_choose"
                        2 -> "join_tournament"
                        else -> throw NullPointerException()
                    }
                    add(dialog)
                }
            }.any { it.equals(action) }

        // Listed actions use the fixed host with path /dialog/<action>, so join_tournament gives
        // /dialog/join_tournament. Any other action uses the host from f1.f_2.e() and prefixes the
        // path with s_2.d().
        val uri = if (isListedAction) {
            F.a(
                "fb.gg",
                "/dialog/$action",
                parameters,
            )
        } else {
            F.a(
                f1.f_2.e(),
                "${s_2.d()}/dialog/$action",
                parameters,
            )
        }

        this.kind = 15
        this.payload = uri
    }

    /**
     * Keeps the map itself, not a copy, with kind 18.
     */
    constructor(extras: Map<*, *>) {
        this.kind = 18
        this.payload = extras
    }

    /**
     * Only the client is stored; onInstallReferrerSetupFinished later casts the payload back to
     * F0.b_2.
     */
    constructor(client: F0.b_2, callback: A1.f_2) {
        this.kind = 16
        this.payload = client
    }

    /**
     * Only kinds 7, 12 and 17 get a fresh payload here; every other kind leaves payload null until
     * it is assigned.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // This HashMap is what the synchronized session methods and keys cast the payload to.
            7 -> this.payload = HashMap<Any, Any>()
            // This delegate is what l passes the padded contents to.
            12 -> this.payload = c2.f_2(0)
            17 -> this.payload = ConcurrentHashMap<Any, Any>()
        }
    }

    /**
     * Kind 9 keeps the function that b later invokes with its argument.
     */
    constructor(produceNewData: Function1<*, *>) {
        this.kind = 9
        this.payload = produceNewData
    }

    /**
     * Stores the Y.g_2 built from view, not the view itself.
     */
    constructor(view: B_2) {
        this.kind = 11
        this.payload = Y.g_2(view)
    }

    /**
     * Kind 23 gets a nested instance built with kind 10. Overload resolution sends that call back
     * to this same constructor, so the nested payload is C1.k(view). setEnabled and
     * wrapKeyListener read C1.k through that nested instance.
     */
    constructor(view: n.m_2, kind: Int) {
        this.kind = kind
        this.payload =
            if (kind != 23) C1.k(view) else TaskDispatcher(view, 10)
    }

    /**
     * Access checks are turned off at construction, so every later use of the Field skips them.
     */
    constructor(field: Field) {
        this.kind = 4
        this.payload = field
        field.isAccessible = true
    }

    /**
     * Does nothing unless the requested state differs from watcher.d.
     */
    fun setEnabled(enabled: Boolean) {
        // Requires the kind-23 shape: payload is an instance whose payload is C1.k, and d is taken
        // from that C1.k.
        val watcher = ((this.payload as TaskDispatcher).payload as C1.k).d
        if (watcher.d != enabled) {
            // A non-null callback c is removed from W.j_2.a().b whichever way the flag changes.
            if (watcher.c != null) {
                val emojiCompat = W.j_2.a()
                val initCallback = watcher.c
                Preconditions.checkNotNull(initCallback, "initCallback cannot be null")
                // The remove runs under the write lock of W.j_2.a().a, and unlock sits in finally
                // so an exception in remove cannot leave the lock held.
                val lock = emojiCompat.a.writeLock()
                lock.lock()
                try {
                    emojiCompat.b.remove(initCallback)
                } finally {
                    lock.unlock()
                }
            }
            watcher.d = enabled
            // Only enabling passes the current value of W.j_2.a().b() to Y.i_2.a together with
            // watcher.b.
            if (enabled) {
                val loadState = W.j_2.a().b()
                Y.i_2.a(watcher.b, loadState)
            }
        }
    }

    /**
     * Appends key=value to the payload list, with the value URL-encoded as UTF-8; key q and value
     * "a b" add "q=a+b". Locale.US keeps the formatting the same in every default locale.
     */
    @Throws(UnsupportedEncodingException::class)
    override fun o(key: String, value: String) {
        val valueEncoded = URLEncoder.encode(value, "UTF-8")

        val queryParam =
            String.format(
                Locale.US, "%s=%s",
                key,
                valueEncoded,
            )

        (this.payload as ArrayList<Any?>).add(queryParam)
    }

    /**
     * Runs the stored suspend block against the collector wrapped by H2.j_2 with the current
     * coroutine context. releaseIntercepted sits in finally, so it runs even when the block throws
     * or is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val safeCollector = H2.j_2(collector, coroutineContext)
        try {
            (this.payload as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * Resumes the stored continuation from a finished Task. An exception is checked first and
     * resumes with failure; otherwise a cancelled task cancels the continuation with no cause, and
     * a successful one resumes with task.result.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val continuation = this.payload as CancellableContinuation<Any?>
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resumeWith(Result.success(task.result))
            }
        } else {
            continuation.resumeWith(Result.failure(exception))
        }
    }

    /**
     * Holds this object's lock for the whole flush, as the other session methods do.
     */
    @Synchronized
    fun flushEvents(events: N0.u_2) {
        // When k1.a_2.b reports true, or reading the entries throws, eventsToFlush is null and
        // nothing is flushed. A throwable is first passed to k1.a_2.a.
        val blocked = k1.a_2.b(events)
        val eventsToFlush =
            if (!blocked) {
                try {
                    events.b.entries
                } catch (t: Throwable) {
                    k1.a_2.a(t, events)
                    null
                }
            } else {
                null
            }

        // Each entry's key picks or creates a session, and every event in the entry is added to it
        // with a. Entries whose key yields no session are skipped.
        for (entry in eventsToFlush ?: return) {
            val session = this.getOrCreateSession(entry.key)
            if (session != null) {
                for (event in entry.value) {
                    session.a(event)
                }
            }
        }
    }

    /** Returns the session stored for the given pair, or null. */
    @Synchronized fun getSession(
        accessTokenAppIdPair: N0.b_2
    ): v_2? {
        // A plain lookup that never inserts, unlike getOrCreateSession.
        return (this.payload as HashMap<*, *>)[accessTokenAppIdPair] as v_2?
    }

    /**
     * Sums the size of c across all sessions. Each session is locked while it is read, inside this
     * object's lock. A session for which k1.a_2.b returns true, or whose read throws, counts as 0,
     * so sizes 3, blocked and 5 give 8.
     */
    @Synchronized fun getTotalEventCount(): Int {
        var totalEventCount = 0
        val iterator = (this.payload as HashMap<*, v_2>).values.iterator()
        while (iterator.hasNext()) {
            val sessionEventsState = iterator.next()
            val size = synchronized(sessionEventsState) {
                if (!k1.a_2.b(sessionEventsState)) {
                    try {
                        sessionEventsState.c.size
                    } catch (t: Throwable) {
                        k1.a_2.a(t, sessionEventsState)
                        0
                    }
                } else {
                    0
                }
            }
            totalEventCount += size
        }
        return totalEventCount
    }

    /** Returns the value of the oldest event without removing it, or null if there is none. */
    @Throws(IOException::class)
    fun getHead(): String? {
        var db: SQLiteDatabase? = null
        var cursor: Cursor? = null
        var value: String? = null
        try {
            // Opens the readable database for this call; the finally block closes both it and the
            // cursor.
            db = (this.payload as N_2).readableDatabase
            try {
                // The head is the row with the smallest _id, so _id order sets the queue order.
                val minId = getMinId(db)
                cursor = db.query(
                    "events", arrayOf("value"), "_id = ?", arrayOf(minId.toString()), null, null, null
                )
                cursor.moveToFirst()
                // The result of moveToFirst is ignored and the count check guards the read; when
                // no row has that id, value stays null.
                if (cursor.count != 0) value = cursor.getString(0)
                O_2.b.b("getHead() _id = %d, value = %s", minId, value)
            } catch (e: SQLException) {
                throw IOException(e)
            }
            return value
        } catch (e: SQLException) {
            throw IOException(e)
        } finally {
            cursor?.close()

            db?.close()
        }
    }

    /**
     * Stores event in the value column and returns the row id from insert, which is -1 when the
     * insert fails. After each insert the table is counted, and above 10000 rows exactly one head
     * row is removed, so 10001 rows drop back to 10000.
     */
    @Throws(IOException::class)
    fun insertEvent(event: String?): Long {
        val values = ContentValues()
        values.put("value", event)

        var database: SQLiteDatabase? = null
        return try {
            database = (this.payload as N_2).writableDatabase
            val row = database.insert("events", null, values)
            O_2.b.a("insert() row = $row")

            // check count and prune if needed
            val numRows = countEvents(database)
            if (numRows > 10000) {
                O_2.b.b("Pruning Queue; current size = %d; max size = %d", numRows, 10000)
                removeHead(database)
            }
            row
        } catch (e: SQLException) {
            throw IOException(e)
        } finally {
            // The writable database is closed on every path, including after an IOException.
            database?.close()
        }
    }

    /**
     * Returns listener unchanged when it is a NumberKeyListener, null, or already a Y.e_2;
     * otherwise it wraps it in Y.e_2, so repeated calls never nest wrappers.
     */
    fun wrapKeyListener(listener: KeyListener?): KeyListener? {
        var keyListener = listener

        if (keyListener !is NumberKeyListener) {
            // Checks that the nested C1.k is present before any wrapping. This check also runs
            // when listener is null.
            Objects.requireNonNull((this.payload as TaskDispatcher).payload as C1.k)
            if (keyListener != null && keyListener !is Y.e_2) {
                keyListener = Y.e_2(keyListener)
            }
        }
        return keyListener
    }

    /** Returns the session for the pair, creating and storing one when possible. */
    @Synchronized
    fun getOrCreateSession(
        accessTokenAppId: N0.b_2
    ): v_2? {

        var session: v_2? = (this.payload as HashMap<N0.b_2, v_2>)[accessTokenAppId]
        // With no stored session, one is built from f1.f_2.b(context) and Q2.a_2.e(context). If
        // the first is null, null is returned and nothing is stored.
        if (session == null) {
            val context = s_2.a()
            val publishedInstallationIdentifier = f1.f_2.b(context)
            if (publishedInstallationIdentifier != null) {
                session =
                    v_2(publishedInstallationIdentifier, Q2.a_2.e(context))
            }
        }
        // The put below also runs for a session that already existed, writing back the same
        // mapping.
        if (session == null) {
            return null
        }
        (this.payload as HashMap<N0.b_2, v_2>).put(accessTokenAppId, session)
        return session
    }

    fun dispatchAsync(code: Int, first: String?, second: String?) {
        // Each call starts a new thread running p2.k with this and the arguments, and returns
        // before that work runs.
        Thread(p2.k(this, code, first, second)).start()
    }

    fun handleDeepLink(
        singularConfig: W_2,
        deferredDeeplink: String?,
        deferredPassthrough: String?
    ) {
        // With no handler in the config's d.d, the callback is logged and ignored.
        val ddlHandler = singularConfig.d.d
        if (ddlHandler == null) {
            p2.l_2.e.e("DDLHandler is not configured, ignoring callback for url = %s", deferredDeeplink)
            return
        }

        val request = this.payload as p2.l_2

        // Callbacks arriving after more than 60 units, measured by p2.e0_2.q from request.e(), are
        // dropped.
        if (p2.e0_2.q(request.e()) > 60L) {
            p2.l_2.e.e("DDLHandler timedout. timeout = %dms", 60L)
            return
        }

        val deeplink = Uri.parse(deferredDeeplink)

        // Passes n_2 built from the raw link, the passthrough, true and the parsed Uri to
        // p2.e0_2.j; the resolved-link path in j passes false in that position.
        p2.e0_2.j(n_2(deferredDeeplink, deferredPassthrough, true, deeplink))
    }

    /**
     * Handles an HTTP response. Kind 26 treats it as a remote-config fetch, and any other kind
     * treats it as the reply to the p2.l_2 request in payload. Returns true only when the body is
     * accepted.
     */
    override fun j(singularConfig: W_2, responseCode: Int, body: String?): Boolean {
        when (this.kind) {
            26 -> {
                // Requires HTTP 200 and a body for which p2.e0_2.m returns false.
                if (responseCode == HttpURLConnection.HTTP_OK && !p2.e0_2.m(body)) {
                    try {
                        val json = JSONObject(body)
                        val remoteConfig = M_2(json)
                        val configManager = w_2.b()
                        // Errors while applying the config are logged but do not stop the true
                        // result.
                        try {
                            configManager.a = remoteConfig
                            w_2.d(remoteConfig, singularConfig)
                            w_2.e(-1L)
                        } catch (t: Throwable) {
                            w_2.c.c("failed to handle config on success: " + p2.e0_2.c(t))
                        }
                        Objects.requireNonNull(this.payload as p2.e_2)
                        // Payload must be a p2.e_2 here. A new single-thread executor then runs
                        // p2.c_2 with the config.
                        Executors.newSingleThreadExecutor().execute(p2.c_2(singularConfig, 0))
                        return true
                    } catch (e: JSONException) {
                        p2.e_2.d.c(p2.e0_2.c(e))
                        w_2.b()
                        w_2.c.c(p2.e0_2.c(e))
                    }
                } else {
                    w_2.b()
                    w_2.c.c("invalid remote config response")
                }
                return false
            }

            else -> {
                // Other kinds: the payload is the request map, and only a 200 response whose JSON
                // status equals ok, ignoring case, returns true.
                val request = this.payload as p2.l_2
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    try {
                        val json = JSONObject(body)
                        if (json.optString("status", "").equals("ok", ignoreCase = true)) {
                            // When request key k is SDID and the flag is not yet set for this
                            // context, the flag is set and written with commit; a failure there is
                            // only logged.
                            if (request.containsKey("k") &&
                                (request["k"] as String).equals("SDID", ignoreCase = true) &&
                                !p2.z_2.c().a(singularConfig.a)
                            ) {
                                val sessionPrefs = p2.z_2.c()
                                val context = singularConfig.a
                                val logger = p2.z_2.f
                                try {
                                    logger.a("setting pref did send start session with SDID to true")
                                    sessionPrefs.d = true
                                    val editor = context.getSharedPreferences(
                                        "singular-pref-session", Context.MODE_PRIVATE
                                    ).edit()
                                    editor.putBoolean("DID_SEND_START_SESSION_WITH_SDID", sessionPrefs.d)
                                    editor.commit()
                                } catch (t: Throwable) {
                                    logger.a("failed setting pref did send start session with SDID")
                                }
                            }
                            val deferredDeeplink = json.optString("ddl", null)
                            val deferredPassthrough = json.optString("deferred_passthrough", null)
                            // Deferred links are handled only when W_2.q.d.p is false and
                            // p2.e0_2.m returns false for ddl or deferred_passthrough.
                            if (!W_2.q.d.p &&
                                (!p2.e0_2.m(deferredDeeplink) || !p2.e0_2.m(deferredPassthrough))
                            ) {
                                handleDeepLink(singularConfig, deferredDeeplink, deferredPassthrough)
                            }
                            val resolvedLink = json.optString("resolved_singular_link", null)
                            if (!p2.e0_2.m(resolvedLink)) {
                                val resolveRequired = request["singular_link_resolve_required"]
                                // A resolved link is followed only when the request flag parses as
                                // true, so "TRUE" counts and "1" does not, and
                                // p2.e0_2.q(request.e()) is below W_2.q.d.o. Its _p query
                                // parameter becomes the passthrough.
                                if (resolveRequired != null && resolveRequired.toBoolean() &&
                                    p2.e0_2.q(request.e()) < W_2.q.d.o
                                ) {
                                    val uri = Uri.parse(resolvedLink)
                                    val link = p2.e0_2.a(uri)
                                    if (link != null) {
                                        p2.e0_2.j(n_2(link, uri.getQueryParameter("_p"), false, uri))
                                    }
                                }
                            }
                            val attributionInfo = json.optJSONObject("attribution_info")
                            if (attributionInfo != null) {
                                singularConfig.c(attributionInfo)
                            }
                            val licensingId = request["u"]
                            // The licence fetch runs once per value of u. The key is marked true
                            // before the thread starts, so a later response with the same u skips
                            // the fetch even if the earlier one failed.
                            if (!p2.e0_2.m(licensingId) &&
                                !singularConfig.a.getSharedPreferences(
                                    "singular-licensing-api", Context.MODE_PRIVATE
                                ).getBoolean(licensingId, false)
                            ) {
                                val editor = singularConfig.a.getSharedPreferences(
                                    "singular-licensing-api", Context.MODE_PRIVATE
                                ).edit()
                                editor.putBoolean(licensingId, true)
                                editor.commit()
                                p2.l_2.e.a("Trying to fetch license key from the Licensing Service")
                                Thread(H.l_2(this, singularConfig, licensingId)).start()
                            }
                            return true
                        }
                    } catch (e: JSONException) {
                        p2.l_2.e.d("error in handle()", e)
                    }
                }
                // Non-200 codes, a status other than ok, and JSON errors all end here.
                return false
            }
        }
    }

    /**
     * Clears every pending callback and message on the popup's handler, then finds menu in popup.i
     * by identity; an unknown menu stops here. Otherwise m.e_2 is posted with the next entry, or
     * null when menu is last.
     */
    override fun d(menu: m.j_2?, item: m.k?) {
        val popup = this.payload as m.g_2
        val uiHandler: Handler = popup.g
        uiHandler.removeCallbacksAndMessages(null)
        val infos = popup.i
        var index = -1
        for (position in infos.indices) {
            if (menu === infos[position].b) {
                index = position
                break
            }
        }
        if (index == -1) {
            return
        }
        val nextIndex = index + 1
        val nextInfo = if (nextIndex < infos.size) infos[nextIndex] else null
        val runnable = m.e_2(this, nextInfo, item, menu)
        // Runs 200 ms after now on the uptime clock. Using menu as the token lets g cancel just
        // this post.
        uiHandler.postAtTime(runnable, menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun g(menu: m.j_2?, item: m.k?) {
        val popup = this.payload as m.g_2
        val uiHandler: Handler = popup.g
        uiHandler.removeCallbacksAndMessages(menu)
    }

    override fun e(code: Int) {
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    override fun m(code: Int) {
    }

    /**
     * Only logs; nothing else changes.
     */
    override fun k() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Accepts only format 15. The contents get a leading 0 and go to the c2.f_2 delegate with
     * format 8, so "12345678901" becomes "012345678901".
     */
    override fun l(contents: String?, format: Int, hints: EnumMap<*, *>?): BitMatrix {
        if (format != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + j0.a_2.w(format))
        }
        val padded = "0$contents"
        return (this.payload as c2.f_2).l(padded, 8, hints)
    }

    /**
     * Kind 13 calls a no-argument Constructor; every other kind builds an empty EnumSet from a
     * ParameterizedType payload.
     */
    override fun construct(): Any? {
        when (this.kind) {
            13 -> {
                val constructor = this.payload as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke $constructor with no args", e)
                } catch (e: InvocationTargetException) {
                    // Uses the target exception as the cause, so the constructor's own exception
                    // is reported rather than the reflection wrapper.
                    throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
                } catch (e: IllegalAccessException) {
                    throw AssertionError(e)
                }
            }

            else -> {
                val type = this.payload as Type
                if (type !is ParameterizedType) {
                    throw JsonIOException("Invalid EnumSet type: $type")
                }
                // Only the first type argument is used, and it must be a plain Class.
                // EnumSet<Color> gives noneOf(Color), while a wildcard or type variable throws
                // JsonIOException.
                val elementType = type.actualTypeArguments[0]
                if (elementType !is Class<*>) {
                    throw JsonIOException("Invalid EnumSet type: $type")
                }
                return EnumSet.noneOf(elementType as Class<Nothing>)
            }
        }
    }

    /**
     * Turns the result code into its constant name for logging, with an empty string for unknown
     * codes.
     */
    override fun c(resultCode: Int, obj: Serializable?) {
        val message =
            when (resultCode) {
                ProfileInstaller.RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
                ProfileInstaller.RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
                ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
                ProfileInstaller.RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
                ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                ProfileInstaller.RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
                ProfileInstaller.RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
                ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }
        // These three codes log at error level with obj cast to Throwable, so obj must then be
        // null or a Throwable. The receiver's result code is set for every code.
        if (resultCode == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND ||
            resultCode == ProfileInstaller.RESULT_IO_EXCEPTION ||
            resultCode == ProfileInstaller.RESULT_PARSE_EXCEPTION
        ) {
            Log.e("ProfileInstaller", message, obj as Throwable?)
        } else {
            Log.d("ProfileInstaller", message)
        }
        (payload as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * Returns whatever the function from the kind-9 constructor produces for the given S.a_2.
     */
    override fun b(exception: S.a_2): Any? {
        val produceNewData = this.payload as Function1<S.a_2, Any?>
        return produceNewData.invoke(exception)
    }

    /**
     * For a u_2 menu, calls c(false) on menu.v.j() first. The presenter's callback f, if set, then
     * gets the same arguments.
     */
    override fun a(menu: m.j_2?, allClosing: Boolean) {
        if (menu is u_2) {
            menu.v.j().c(false)
        }
        val callback =
            (this.payload as n.i_2).f
        callback?.a(menu, allClosing)
    }

    /**
     * Returns false for the presenter's own menu d. Any other menu is cast to u_2, so a different
     * type throws ClassCastException. w must be non-null, and the answer comes from callback f, or
     * false when f is absent.
     */
    override fun i(menu: m.j_2?): Boolean {
        val presenter = this.payload as n.i_2
        if (menu === presenter.d) {
            return false
        }

        Objects.requireNonNull((menu as u_2).w)

        val callback = presenter.f
        return callback?.i(menu) ?: false
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Returns at once when k1.a_2.b(this) is true. Any throwable inside is passed to k1.a_2.a.
        if (k1.a_2.b(this)) return
        val client = this.payload as F0.b_2
        try {
            // For a non-OK response, only FEATURE_NOT_SUPPORTED sets is_referrer_updated; other
            // failure codes leave it untouched.
            if (responseCode != InstallReferrerResponse.OK) {
                if (responseCode == InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
                    s_2.a().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE
                    ).edit().putBoolean("is_referrer_updated", true).apply()
                }
            } else {
                // A RemoteException returns early, without setting the flag and without calling
                // client.a().
                val response = try {
                    client.b()
                } catch (e: RemoteException) {
                    return
                }
                val referrerUrl = response.a.getString("install_referrer")
                // The referrer URL is stored only if it contains one of the two substrings, but
                // the updated flag is set either way.
                if (referrerUrl != null &&
                    (
                        referrerUrl.contains("fb") ||
                            referrerUrl.contains("facebook")
                        )
                ) {
                    s_2.a().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE
                    ).edit().putString("install_referrer", referrerUrl).apply()
                }
                s_2.a().getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE
                ).edit().putBoolean("is_referrer_updated", true).apply()
            }
            // client.a() runs after both branches, and any Exception it throws is ignored.
            try {
                client.a()
            } catch (e: Exception) {
                // ignored
            }
        } catch (t: Throwable) {
            k1.a_2.a(t, this)
        }
    }

    companion object {
        /**
         * Removes the oldest event and returns its value, or null if the queue is empty.
         * @param db to remove the event from. Callers of this should open and close it.
         * @throws IOException if there was an error accessing the database.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun removeHead(db: SQLiteDatabase): String? {
            var cursor: Cursor? = null

            return try {
                // The caller owns db, so only the cursor is closed here.
                val minId = getMinId(db)
                val args = arrayOf(minId.toString())
                cursor =
                    db.query("events", arrayOf("value"), "_id = ?", args, null, null, null)

                cursor.moveToFirst()
                // When no row has the minimum id, null is returned and nothing is deleted.
                if (cursor.count == 0) {
                    return null
                }
                val value = cursor.getString(cursor.getColumnIndex("value"))
                // Deletes using the same id argument that was just read, so only that row is
                // removed.
                db.delete("events", "_id = ?", args)
                O_2.b.b("removeHead() _id = %d", minId)
                value
            } catch (e: SQLException) {
                throw IOException(e)
            } finally {
                cursor?.close()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun countEvents(db: SQLiteDatabase): Long {
            var cursor: Cursor? = null
            return try {
                cursor = db.rawQuery("SELECT COUNT(_id) FROM events", null)
                cursor.moveToFirst()
                val rows = cursor.getLong(0)
                O_2.b.b("getCount() = %d", rows)
                rows
            } catch (e: SQLException) {
                throw IOException(e)
            } finally {
                cursor?.close()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getMinId(
            db: SQLiteDatabase
        ): Long {
            var cursor: Cursor? = null
            return try {
                cursor = db.rawQuery("SELECT MIN(_id) FROM events", null)
                cursor.moveToFirst()
                val id = cursor.getLong(0)
                O_2.b.b("getMinId() id = %d", id)
                id
            } catch (e: SQLException) {
                throw IOException(e)
            } finally {
                cursor?.close()
            }
        }
    }
}
