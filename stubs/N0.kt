// Stand-ins for the Facebook SDK's app events (an ad and sign-in service, not rebuilt).
package N0

/** An access-token and app-id pair. */
data class b_2(val accessTokenString: String?, val applicationId: String)

/** One app event. */
class g_2

/** Persisted events. */
class u_2 {
    @JvmField
    val b = HashMap<b_2, MutableList<g_2>>()
}

/** Session events state. */
class v_2(val identifier: String, val anonymousAppDeviceGUID: String) {
    @JvmField
    val c = ArrayList<g_2>()

    @Synchronized
    fun a(event: g_2) {
        c.add(event)
    }
}
