// A small null-check helper, as the AndroidX core preconditions give it.
package Z0

object d_2 {
    @JvmStatic
    fun <T> i(o: T?, message: String): T = o ?: throw NullPointerException(message)
}
