// Stand-ins for the Facebook SDK's URI and device helpers (an ad and sign-in service, not rebuilt).
package f1

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

object F {
    /** Builds https://authority/path with each String value of parameters as a query parameter. */
    @JvmStatic
    fun a(authority: String, path: String, parameters: Bundle?): Uri {
        val builder = Uri.Builder().scheme("https").authority(authority).path(path)
        parameters?.keySet()?.forEach { key ->
            parameters.getString(key)?.let { builder.appendQueryParameter(key, it) }
        }
        return builder.build()
    }
}

object f_2 {
    /** The dialog authority. */
    @JvmStatic
    fun e(): String = "m.facebook.com"

    /** The device's attribution identifier, or null when it has none. */
    @JvmStatic
    fun b(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
