// Stand-ins for emoji2's view helpers (EmojiCompat draws glyphs, a renderer, not rebuilt).
package Y

import android.text.method.KeyListener
import android.widget.EditText
import android.widget.TextView

/** A text view's emoji helper. */
class g_2(@JvmField val view: TextView)

/** The emoji text watcher of [b]: [c] its init callback once registered, [d] enabled. */
class i_2(@JvmField val b: EditText) {
    @JvmField
    var c: Any? = null

    @JvmField
    var d = true

    companion object {
        /** Processes the view's text once emoji data is loaded; this stand-in holds none. */
        @JvmStatic
        fun a(view: EditText, loadState: Int) {
        }
    }
}

/** A KeyListener that passes everything on to [listener]. */
class e_2(private val listener: KeyListener) : KeyListener by listener
