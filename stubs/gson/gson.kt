// Gson's pieces, small: its parse exception.
package com.google.gson

class k(message: String) : RuntimeException(message)
