// AppCompat's widget pieces, small: the action-menu presenter, menu and code callbacks, the
// emoji-aware text views.
package n

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import m.j_2
import m.k
import m.p_2

/** An action-menu presenter: its menu and its callback. */
class i_2(@JvmField val d: j_2?, @JvmField val f: p_2?)

/** Hover callbacks of a menu. */
interface z_2 {
    fun d(menu: j_2?, item: k?)

    fun g(menu: j_2?, item: k?)
}

interface e0_2 {
    fun e(code: Int)

    fun m(code: Int)
}

class m_2(context: Context) : EditText(context)

class B_2(context: Context) : TextView(context)
