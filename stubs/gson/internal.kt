// Gson's pieces, small: the object constructor.
package com.google.gson.internal

interface l_2<T> {
    fun n(): T
}
