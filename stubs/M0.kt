// Stand-ins for the Facebook SDK (an ad and sign-in service, not rebuilt): settings, dialog URIs, device ids.
package M0

import android.content.Context

/** The SDK's settings. */
object s_2 {
    /** The application context; the app sets it at start-up. */
    @JvmField
    var context: Context? = null

    @JvmStatic
    fun a(): Context = context!!

    /** The Graph API version. */
    @JvmStatic
    fun d(): String = "v17.0"
}

/** Takes one query-string pair. */
interface y_2 {
    fun o(key: String, value: String)
}
