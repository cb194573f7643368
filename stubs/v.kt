// The values 1..n of an n-valued enum, as its numbered constants (a small piece of the Kotlin enum runtime).
package v

object e_2 {
    @JvmStatic
    fun b(n: Int): IntArray = IntArray(n) { it + 1 }
}
