// ZXing's barcode-format names under the obfuscated build's numbering (ordinal + 1).
package j0

import com.google.zxing.BarcodeFormat

object a_2 {
    @JvmStatic
    fun w(format: Int): String = BarcodeFormat.entries[format - 1].name
}
