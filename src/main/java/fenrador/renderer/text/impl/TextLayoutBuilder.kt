/*
 * Turns a string into a TextLayout of symbols placed line by line for one PixelFont. layout walks
 * the characters, asks resolveSymbols for zero or more symbols per character, picks each advance
 * by the font's width mode, wraps, and records each symbol's pivot and drawing area. Characters
 * the font lacks follow the global TextRenderConfig setting, and generated white squares live in a
 * map kept by the object across calls.
 */
package fenrador.renderer.text.impl

import fenrador.font.FontMetrics
import fenrador.font.SymbolWidthMode
import fenrador.font.pixel.PixelFont
import fenrador.font.pixel.PixelFontSymbol
import fenrador.graphic.pixel_map.PixelMapRegion
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.axis_aligned.int32.Dimension2i
import fenrador.math.color.Colors
import fenrador.math.vector.float32.Vector2f
import fenrador.math.vector.int32.Vector2i
import fenrador.renderer.pixel_map.PixelMap
import fenrador.renderer.text.SymbolLayout
import fenrador.renderer.text.TextLayout
import fenrador.renderer.text.TextRenderConfig
import fenrador.util.PixelMapDrawer
import kotlin.ExperimentalUnsignedTypes
import kotlin.math.round
import kotlin.math.roundToInt

@ExperimentalUnsignedTypes
object TextLayoutBuilder {
	/**
	 * Keyed by FontMetrics, so fonts with equal metrics share one square image.
	 */
	private val whiteSquares = mutableMapOf<FontMetrics, PixelFontSymbol>()

	/**
	 * Places symbols from the top left, pivot at the left of each symbol and the top of its line.
	 * A line breaks at '\n' and before a symbol that would cross areaSize.x, unless it is the
	 * line's first.
	 */
	fun layout(text: String, areaSize: Vector2f, font: PixelFont): TextLayout {
		// Scanned only in the width mode that needs them, not on every layout.
		val widestDigit by lazy { font.symbols.filter { it.char in '0'..'9' }.maxOfOrNull { it.size.x } ?: 0 }
		val widest by lazy { font.symbols.maxOfOrNull { it.size.x } ?: 0 }
		val symbols = mutableListOf<SymbolLayout>()
		var penX = 0
		var line = 0
		// Lets a symbol wider than the area still go on an empty line instead of wrapping again
		// and again: with width 3, a 7-wide 'b' is placed at (0, 0).
		var lineEmpty = true

		text.forEach { char ->
			if (char == '\n') {
				penX = 0
				line++
				lineEmpty = true
				return@forEach
			}
			resolveSymbols(char, font).forEach { symbol ->
				val advance = when (font.reference.widthMode) {
					SymbolWidthMode.DEFAULT -> symbol.size.x
					// Digits all take the widest digit's width so numbers line up; in the test
					// font '1' (2 wide) then advances 4, giving x 0, 4, 8, 12 for "1101".
					SymbolWidthMode.DIGITS -> if (symbol.char in '0'..'9') widestDigit else symbol.size.x
					SymbolWidthMode.MONOSPACE -> widest
				}
				// Wraps when the advance would pass the width: "aba" in width 12 puts 'a' at 0,
				// 'b' at 5 since 5 + 7 = 12 is not over, and the second 'a' on the next line since
				// 12 + 5 = 17 is.
				if (!lineEmpty && penX + advance > areaSize.x) {
					penX = 0
					line++
				}
				var pivot = Vector2f(penX.toFloat(), line * font.lineHeight)
				// kotlin.math.round sends halves to the even neighbour, so a pivot y of 12.5
				// becomes 12.
				if (TextRenderConfig.textRoundToPixel) pivot = Vector2f(round(pivot.x), round(pivot.y))
				// Taken from the graphic's dimension when there is one, else the symbol's size, so
				// ink wider than the advance keeps its full width.
				val symbolArea = Box2f(symbol.baselineOffset.toVector2f(), (symbol.baselineOffset + (symbol.graphic?.dimension ?: symbol.size)).toVector2f())
				symbols += SymbolLayout(pivot, symbol, symbolArea)
				penX += advance
				lineEmpty = false
			}
		}
		return TextLayout(font.metrics, text, symbols)
	}

	/**
	 * Returns the font's own symbol, else by config nothing, a white square renamed to the
	 * character, or the symbols of the code's four hex digits, dropping any the font lacks: 'z'
	 * gives 007A, and a font with only '0' and '7' yields 0, 0, 7.
	 */
	private fun resolveSymbols(char: Char, font: PixelFont): List<PixelFontSymbol> {
		val symbol = font.symbolMap[char]
		if (symbol != null) return listOf(symbol)
		return when (TextRenderConfig.textMissingSymbolBehaviour) {
			MissingSymbolBehaviour.IGNORE -> emptyList()
			// The copy keeps the cached image but reports the character that was asked for.
			MissingSymbolBehaviour.SHOW_WHITE_SQUARE -> listOf(whiteSquare(font).copy(char = char))
			MissingSymbolBehaviour.SHOW_CHAR_CODE -> "%04X".format(char.code).mapNotNull { font.symbolMap[it] }
		}
	}

	/**
	 * A solid white square standing on the baseline, made once per font metrics.
	 */
	private fun whiteSquare(font: PixelFont) = whiteSquares.getOrPut(font.metrics) {
		// With ascent 8 the side is round(5.6) = 6 and the map 7 by 6, offset down by 8 - 6 = 2 so
		// its bottom sits at the ascent.
		val side = (font.metrics.ascent * 0.7f).roundToInt().coerceAtLeast(1)
		val size = Vector2i(side + side / 4, side)
		val image = PixelMap.RGBA(Dimension2i(size.x, size.y))
		// Only the side by side part is filled, leaving a transparent strip on the right.
		PixelMapDrawer.fillColor(image, Vector2i.ZERO, Colors.WHITE.toColor4b(), Vector2i(side), false)
		PixelFontSymbol(' ', Vector2i(0, font.metrics.ascent.roundToInt() - side), size, PixelMapRegion(image))
	}

	private fun Vector2i.toVector2f() = Vector2f(x.toFloat(), y.toFloat())
}
