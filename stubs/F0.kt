// Stand-in for the Play install-referrer service client (a device service, not rebuilt).
package F0

import android.os.Bundle
import android.os.RemoteException

/** The service's answer: the referrer details. */
class c_2(@JvmField val a: Bundle)

/** A client connected to the service, which sends details. */
class b_2(private val details: Bundle) {
    private var connected = true

    @Throws(RemoteException::class)
    fun b(): c_2 {
        if (!connected) throw RemoteException("not connected")
        return c_2(details)
    }

    /** Ends the connection. */
    fun a() {
        connected = false
    }
}
