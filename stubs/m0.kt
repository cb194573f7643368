// ProfileInstaller's diagnostics callback, small.
package m0

import java.io.Serializable

interface c_2 {
    fun c(resultCode: Int, obj: Serializable?)

    fun k()
}
