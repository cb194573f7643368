// The EAN-13 writer under the obfuscated build's name, handing on to ZXing's EAN13Writer.
package c2

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.EAN13Writer
import java.util.EnumMap

class f_2(kind: Int) : V1.d_2 {
    @Suppress("UNCHECKED_CAST")
    override fun l(contents: String?, format: Int, hints: EnumMap<*, *>?): BitMatrix =
        EAN13Writer().encode(contents, BarcodeFormat.valueOf(j0.a_2.w(format)), 0, 0, hints as Map<EncodeHintType, *>?)
}
