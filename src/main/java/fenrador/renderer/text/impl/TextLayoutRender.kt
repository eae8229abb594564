/*
 * Sends a finished TextLayout to a Renderer2D: symbols become image draws, and the metrics variant
 * draws outlines and baselines with fillBox alone. Every draw goes through the caller's matrix, so
 * translating it moves the whole text.
 */
package fenrador.renderer.text.impl

import fenrador.font.pixel.PixelFont
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.color.Color
import fenrador.math.color.Colors
import fenrador.math.quad_matrix.float32.Matrix3f
import fenrador.math.vector.float32.Vector2f
import fenrador.renderer.Renderer2D
import fenrador.renderer.text.TextLayout
import kotlin.ExperimentalUnsignedTypes
import kotlin.math.roundToInt

@ExperimentalUnsignedTypes
object TextLayoutRender {
	/**
	 * Draws every symbol that has a graphic into its area, in the colour.
	 */
	fun drawTextLayout(renderer: Renderer2D, matrix: Matrix3f, color: Color, layout: TextLayout) {
		layout.symbols.forEach {
			// Symbols without a graphic, such as a space, take room in the layout but draw
			// nothing.
			val graphic = it.symbol.graphic ?: return@forEach
			renderer.drawImage(matrix, graphic, it.area, color)
		}
	}

	/**
	 * One-pixel lines: green round each symbol's area, red along each line's baseline, blue round
	 * the layout's area.
	 */
	fun drawTextLayoutMetrics(renderer: Renderer2D, matrix: Matrix3f, font: PixelFont, layout: TextLayout) {
		val area = layout.area
		layout.symbols.forEach { drawOutline(renderer, matrix, it.area, Colors.GREEN) }
		// Each distinct pivot y is one line's top; with ascent 8 and a translation of 1, the first
		// red row lands at y 9.
		layout.symbols.map { it.pivot.y }.distinct().forEach { lineTop ->
			val baseline = lineTop + font.metrics.ascent.roundToInt()
			renderer.fillBox(matrix, Box2f(Vector2f(area.min.x, baseline), Vector2f(area.max.x, baseline + 1)), Colors.RED)
		}
		// Drawn last, so the blue outline covers green and red where they meet it.
		drawOutline(renderer, matrix, area, Colors.BLUE)
	}

	/**
	 * Four one-pixel strips just inside the box; for a box from 0 to 12 the right strip is at x
	 * 11, and corners are filled twice.
	 */
	private fun drawOutline(renderer: Renderer2D, matrix: Matrix3f, box: Box2f, color: Color) {
		val (min, max) = box
		renderer.fillBox(matrix, Box2f(min, Vector2f(max.x, min.y + 1)), color)
		renderer.fillBox(matrix, Box2f(Vector2f(min.x, max.y - 1), max), color)
		renderer.fillBox(matrix, Box2f(min, Vector2f(min.x + 1, max.y)), color)
		renderer.fillBox(matrix, Box2f(Vector2f(max.x - 1, min.y), max), color)
	}
}
