// ZXing's BitMatrix under the obfuscated build's name.
package Y1

typealias b_2 = com.google.zxing.common.BitMatrix
