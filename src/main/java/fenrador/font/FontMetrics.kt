/*
 * Derives heights: ascent 10, descent 3 and leading 2 give textHeight 13 and lineHeight 15.
 */
package fenrador.font

data class FontMetrics(val ascent: Float, val descent: Float, val leading: Float) {
	val textHeight = ascent + descent
	val lineHeight = textHeight + leading
}
