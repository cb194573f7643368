// Stand-in for emoji2's EmojiCompat (it draws glyphs, a renderer, not rebuilt): it loads no emoji data.
package W

import java.util.concurrent.locks.ReentrantReadWriteLock

class j_2 {
    @JvmField
    val a = ReentrantReadWriteLock()

    /** The registered init callbacks. */
    @JvmField
    val b: MutableSet<Any> = HashSet()

    /** The load state: loading, as no emoji data comes. */
    fun b(): Int = 0

    companion object {
        private val instance = j_2()

        @JvmStatic
        fun a(): j_2 = instance
    }
}
