// Stand-in for the Singular SDK's Licensing Service client (a licence server): it always refuses.
package H

import app.events.TaskDispatcher
import p2.W_2

/** Fetches a licence key for [licensingId]; the service refuses and no key is kept. */
class l_2(
    dispatcher: TaskDispatcher,
    instance: W_2,
    private val licensingId: String?,
) : Runnable {
    override fun run() {
        p2.l_2.e.c("Licensing Service refused licensingId = $licensingId")
    }
}
