package fenrador.renderer.text

import fenrador.font.FontReference
import fenrador.font.pixel.PixelFont
import fenrador.math.color.Color
import fenrador.math.color.Colors
import fenrador.math.quad_matrix.float32.Matrix3f
import fenrador.math.vector.float32.Vector2f
import fenrador.renderer.Renderer2D
import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
interface TextRendererApi {

	/**
	 * Convert abstract Font to PixelFont.
	 * Return cached instance.
	 * Create new instance if cache was not found
	 */
	fun getPixelFont(reference: FontReference): PixelFont

	/**
	 * Draw text (use cached font presentation)
	 * @param text text
	 * @param reference font reference
	 * @param availableArea text area
	 *
	 * @return layout instance, with additional information about real text size, symbols position
	 */
	fun Renderer2D.drawText(text: String, reference: FontReference, matrix: Matrix3f, availableArea: Vector2f = Vector2f(100f), color: Color = Colors.WHITE, backgroundColor: Color? = null): TextLayout

	/**
	 * Draw text (use cached font presentation)
	 * @param text text
	 * @param reference font reference
	 * @param availableArea text area
	 *
	 * @return layout instance, with additional information about real text size, symbols position
	 */
	fun Renderer2D.drawText(text: String, reference: FontReference, position: Vector2f, availableArea: Vector2f = Vector2f(100f), color: Color = Colors.WHITE, backgroundColor: Color? = null): TextLayout {
		// The position becomes a pure translation matrix, so no rotation or scale is applied.
		return drawText(text, reference, Matrix3f.translate(position), availableArea, color, backgroundColor)
	}

	/**
	 * Convert text to layout (positions of glyphs)
	 * @param text text
	 * @param reference font reference
	 * @param areaSize text area
	 *
	 * @return layout instance, with additional information about real text size, symbols position
	 */
	fun createTextLayout(text: String, areaSize: Vector2f, reference: FontReference): TextLayout {
		// Goes through the font cache, so the first call for a reference may build and pack a
		// font.
		return createTextLayout(text, areaSize, getPixelFont(reference))
	}

	/**
	 * Convert text to layout (positions of glyphs)
	 * @param text text
	 * @param font PixelFont instance
	 * @param areaSize text area
	 *
	 * @return layout instance, with additional information about real text size, symbols position
	 */
	fun createTextLayout(text: String, areaSize: Vector2f, font: PixelFont): TextLayout

	/**
	 * Draw text
	 * @param matrix position matrix
	 * @param color text color
	 * @param layout text layout
	 */

	fun Renderer2D.drawTextLayout(matrix: Matrix3f, color: Color, layout: TextLayout)

	/**
	 * Resolves the reference through the same cache as drawing, so metrics match the font actually
	 * drawn.
	 */
	fun Renderer2D.drawTextLayoutMetrics(matrix: Matrix3f, font: FontReference, layout: TextLayout) {
		drawTextLayoutMetrics(matrix, getPixelFont(font), layout)
	}

	/**
	 * Draws layout metrics for an already resolved font, without touching the cache.
	 */
	fun Renderer2D.drawTextLayoutMetrics(matrix: Matrix3f, font: PixelFont, layout: TextLayout)

}
