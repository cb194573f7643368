// Stand-in for the Facebook SDK's anonymous app-device id (an ad and sign-in service, not rebuilt).
package Q2

import android.content.Context
import java.util.UUID

object a_2 {
    /** "XZ" and a random UUID, made once and kept in SharedPreferences. */
    @JvmStatic
    @Synchronized
    fun e(context: Context): String {
        val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
        prefs.getString("anonymous_device_id", null)?.let { return it }
        val id = "XZ" + UUID.randomUUID()
        prefs.edit().putString("anonymous_device_id", id).apply()
        return id
    }
}
