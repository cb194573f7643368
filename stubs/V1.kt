// The barcode-writer type under the obfuscated build's name.
package V1

interface d_2 {
    fun l(contents: String?, format: Int, hints: java.util.EnumMap<*, *>?): com.google.zxing.common.BitMatrix
}
