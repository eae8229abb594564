package fenrador.renderer

import fenrador.graphic.pixel_map.PixelMapRegion
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.color.Color
import fenrador.math.quad_matrix.float32.Matrix3f

/**
 * The engine's 2D renderer, handed in by the engine.
 */
interface Renderer2D {
	/**
	 * Draws [image] stretched over [area], placed by [matrix] and tinted by [color].
	 */
	fun drawImage(matrix: Matrix3f, image: PixelMapRegion, area: Box2f, color: Color)

	/**
	 * Fills area with one flat colour; one-pixel-wide fills serve as lines.
	 */
	fun fillBox(matrix: Matrix3f, area: Box2f, color: Color)
}
