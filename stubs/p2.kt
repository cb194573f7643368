// Stand-ins for the Singular SDK (an ad-attribution service, not rebuilt): logger, event queue, API
// requests and responses, remote config, deep links.
package p2

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.util.Log
import app.events.TaskDispatcher
import org.json.JSONObject
import java.util.Locale

/** The SDK logger. */
class O_2(private val tag: String) {
    fun a(msg: String) {
        Log.d(tag, msg)
    }

    fun b(format: String, vararg args: Any?) {
        Log.d(tag, String.format(Locale.US, format, *args))
    }

    fun c(msg: String) {
        Log.e(tag, msg)
    }

    fun d(msg: String, t: Throwable) {
        Log.e(tag, msg, t)
    }

    fun e(format: String, vararg args: Any?) {
        Log.w(tag, String.format(Locale.US, format, *args))
    }

    companion object {
        /** The event queue's logger. */
        @JvmField
        val b = O_2("EventQueue")
    }
}

/** The event queue's database. */
class N_2(context: Context) : SQLiteOpenHelper(context, "events.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, value TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}

/** Handles an API response. */
interface a_2 {
    fun j(singularConfig: W_2, responseCode: Int, body: String?): Boolean
}

/** An API request: its parameters, made at time (ms). */
class l_2(private val time: Long) : HashMap<String, String>() {
    fun e(): Long = time

    companion object {
        @JvmField
        val e = O_2("Api")
    }
}

/**
 * The SDK config: [d] the app's link handler, [o] the seconds within which a resolved link is
 * still delivered, [p] true turns deferred deep links off.
 */
class X_2(
    @JvmField var d: ((K.n_2) -> Unit)? = null,
    @JvmField var o: Long = 10L,
    @JvmField var p: Boolean = false,
)

/** The SDK instance; the last one made is the current one, [q]. */
class W_2(@JvmField val a: Context, @JvmField val d: X_2) {
    /** The attribution info, where the app can read it. */
    @Volatile
    var attributionInfo: JSONObject? = null

    init {
        q = this
    }

    fun c(attributionInfo: JSONObject) {
        this.attributionInfo = attributionInfo
    }

    companion object {
        @JvmStatic
        lateinit var q: W_2
    }
}

/** A remote config. */
class M_2(@JvmField val json: JSONObject)

/** The config manager: [a] the config in force. */
class w_2 {
    @Volatile
    @JvmField
    var a: M_2? = null

    companion object {
        private val instance = w_2()

        @JvmField
        val c = O_2("Config")

        /** When a config was last fetched, -1 for none. */
        @Volatile
        @JvmStatic
        var lastFetched = -1L

        @JvmStatic
        fun b(): w_2 = instance

        /** Keeps the config's JSON in the instance's SharedPreferences. */
        @JvmStatic
        fun d(config: M_2, instance: W_2) {
            instance.a.getSharedPreferences("singular-config", Context.MODE_PRIVATE).edit()
                .putString("config", config.json.toString()).commit()
        }

        @JvmStatic
        fun e(time: Long) {
            lastFetched = time
        }
    }
}

/** The remote-config request. */
class e_2 {
    companion object {
        @JvmField
        val d = O_2("ConfigRequest")
    }
}

/** Run once a config is applied: logs the config in force. */
class c_2(instance: W_2, kind: Int) : Runnable {
    override fun run() {
        w_2.c.a("config in force: ${w_2.b().a?.json}")
    }
}

/** Runs the deep-link handling of [dispatcher]. */
class k(
    private val dispatcher: TaskDispatcher,
    code: Int,
    private val first: String?,
    private val second: String?,
) : Runnable {
    override fun run() {
        dispatcher.handleDeepLink(W_2.q, first, second)
    }
}

/** Utilities. */
object e0_2 {
    @JvmStatic
    fun m(s: String?): Boolean = s.isNullOrEmpty()

    @JvmStatic
    fun c(t: Throwable): String = t.stackTraceToString()

    /** Whole seconds since time (ms). */
    @JvmStatic
    fun q(time: Long): Long = (System.currentTimeMillis() - time) / 1000

    /** The link in a resolved link's `_dl` parameter. */
    @JvmStatic
    fun a(uri: Uri): String? = uri.getQueryParameter("_dl")

    /** Hands params to the app's link handler, when set. */
    @JvmStatic
    fun j(params: K.n_2) {
        W_2.q.d.d?.invoke(params)
    }
}

/** Session prefs. */
class z_2 {
    @Volatile
    @JvmField
    var d = false

    fun a(context: Context): Boolean =
        d || context.getSharedPreferences("singular-pref-session", Context.MODE_PRIVATE)
            .getBoolean("DID_SEND_START_SESSION_WITH_SDID", false)

    companion object {
        private val instance = z_2()

        @JvmField
        val f = O_2("SessionPrefs")

        @JvmStatic
        fun c(): z_2 = instance
    }
}
