package fenrador.math.color

/**
 * Colour with one byte per component, in the RGBA order of a PixelMap.
 */
data class Color4b(val r: UByte, val g: UByte, val b: UByte, val a: UByte)
