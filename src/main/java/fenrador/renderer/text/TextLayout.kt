/*
 * Holds a laid-out string with its metrics and positioned symbols. area is recomputed on every
 * access as the smallest box enclosing all symbol areas.
 */
package fenrador.renderer.text

import fenrador.font.FontMetrics
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.vector.float32.Vector2f

data class TextLayout(val metrics: FontMetrics, val text: String, val symbols: List<SymbolLayout>) {
    companion object {
        val EMPTY = TextLayout(FontMetrics(0f, 0f, 0f), "", emptyList())
    }

    val area: Box2f
        get() {
            // Without symbols the infinite seed values would be returned, so a zero box is used
            // instead.
            if (symbols.isEmpty()) return Box2f(Vector2f.ZERO, Vector2f.ZERO)
            var min = Vector2f(Float.POSITIVE_INFINITY)
            var max = Vector2f(Float.NEGATIVE_INFINITY)

            symbols.forEach {
                val area = it.area
                min = min.lower(area.min)
                max = max.upper(area.max)
            }

            return Box2f(min, max)
        }
}
