/*
 * Places one symbol at a pivot, and its area is the symbol box shifted by the pivot.
 */
package fenrador.renderer.text

import fenrador.font.pixel.PixelFontSymbol
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.vector.float32.Vector2f

data class SymbolLayout(val pivot: Vector2f, val symbol: PixelFontSymbol, val symbolArea: Box2f) {
    val area: Box2f = symbolArea + pivot
}
