// The barcode-writer type under the obfuscated build's name.
package V1

interface d_2 {
    fun l(contents: String?, format: Int, hints: java.util.EnumMap<*, *>?): Y1.b_2
}
