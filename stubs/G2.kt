// Kotlin coroutines' flow pieces, small: a flow and its collector.
package G2

interface d_2<T> {
    suspend fun collect(collector: e_2<T>)
}

interface e_2<T> {
    suspend fun emit(value: T)
}
