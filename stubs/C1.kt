// AppCompat's edit-text emoji helper, small.
package C1

/** Holds the view's emoji text watcher. */
class k(view: n.m_2) {
    @JvmField
    val d = Y.i_2(view)
}
