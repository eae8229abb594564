/*
 * Bundles a font's reference, metrics and symbols, indexing symbols by character and scaling line
 * height by leading.
 */
package fenrador.font.pixel

import fenrador.font.FontMetrics
import fenrador.font.FontReference
import fenrador.misc.mapping

data class PixelFont(val reference: FontReference, val metrics: FontMetrics, val symbols: Collection<PixelFontSymbol>) {
	val symbolMap = symbols.mapping { Pair(it.char, it) }
	val lineHeight = metrics.lineHeight * reference.leading.factor
}
