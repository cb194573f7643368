// DataStore's corruption pieces, small.
package S

import java.io.IOException

class a_2(message: String) : IOException(message)

/** The corruption handler. */
interface b_2<T> {
    fun b(exception: a_2): T
}
