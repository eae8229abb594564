/*
 * Float colour that converts to one byte per component: each value is scaled by 255, rounded and
 * clamped, so 0.5 gives 128 and 1.2 gives 255.
 */
package fenrador.math.color

import kotlin.math.roundToInt

/**
 * Colour with components from 0 to 1.
 */
data class Color(val r: Float, val g: Float, val b: Float, val a: Float = 1f) {
    fun toColor4b() = Color4b(toByte(r), toByte(g), toByte(b), toByte(a))

    private fun toByte(value: Float) = (value * 255).roundToInt().coerceIn(0, 255).toUByte()
}
