// Stand-in for the Facebook SDK's crash shield (an ad and sign-in service, not rebuilt).
package k1

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

object a_2 {
    private val crashing = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    /** Logs t and marks o as crashing. */
    @JvmStatic
    @Synchronized
    fun a(t: Throwable, o: Any) {
        Log.e("CrashShield", "crash in $o", t)
        crashing.add(o)
    }

    /** Tells whether o is marked as crashing. */
    @JvmStatic
    @Synchronized
    fun b(o: Any): Boolean = o in crashing
}
