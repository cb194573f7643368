// AppCompat's menu pieces, small: menus, submenus, the cascading popup and its hover runnable.
package m

import android.os.Handler
import app.events.TaskDispatcher

/** A menu. */
open class j_2 {
    @JvmField
    var closed = false

    /** Closes this menu. */
    fun c(allMenusAreClosing: Boolean) {
        closed = true
    }

    /** The root menu. */
    open fun j(): j_2 = this
}

/** A submenu of [v] for item [w]. */
class u_2(@JvmField val v: j_2, @JvmField val w: k?) : j_2() {
    override fun j(): j_2 = v.j()
}

/** A menu item. */
class k

/** A shown menu. */
class f_2(@JvmField val b: j_2)

/** The cascading popup: its hover handler and its shown menus, outermost first. */
class g_2(@JvmField val g: Handler, @JvmField val i: List<f_2>)

/** Posted on hover: closes the next shown menu. */
class e_2(
    dispatcher: TaskDispatcher,
    private val next: f_2?,
    item: k?,
    menu: j_2?,
) : Runnable {
    override fun run() {
        next?.b?.c(false)
    }
}

/** The presenter callback. */
interface p_2 {
    fun a(menu: j_2?, allClosing: Boolean)

    fun i(menu: j_2?): Boolean
}
