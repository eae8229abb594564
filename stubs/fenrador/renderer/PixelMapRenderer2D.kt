// Stand-in for the engine's 2D renderer, which is not part of this library: it draws on the CPU
// into a PixelMap, so that tests and the example can see what the text code draws.
package fenrador.renderer

import fenrador.graphic.pixel_map.PixelMapRegion
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.color.Color
import fenrador.math.color.Color4b
import fenrador.math.quad_matrix.float32.Matrix3f
import fenrador.math.vector.int32.Vector2i
import fenrador.renderer.pixel_map.PixelMap
import fenrador.util.PixelMapDrawer
import kotlin.math.roundToInt

class PixelMapRenderer2D(private val target: PixelMap) : Renderer2D {
    override fun drawImage(matrix: Matrix3f, image: PixelMapRegion, area: Box2f, color: Color) {
        val (min, max) = toPixels(matrix, area)
        val size = max - min
        val source = image.region
        for (y in 0 until size.y) for (x in 0 until size.x) {
            val sourceX = source.min.x + x * image.dimension.x / size.x
            val sourceY = source.min.y + y * image.dimension.y / size.y
            val index = (sourceY * image.atlas.width + sourceX) * 4
            val pixels = image.atlas.pixels
            val tinted = Color4b(tint(pixels[index], color.r), tint(pixels[index + 1], color.g), tint(pixels[index + 2], color.b), tint(pixels[index + 3], color.a))
            PixelMapDrawer.fillColor(target, min + Vector2i(x, y), tinted, Vector2i.ONE, true)
        }
    }

    override fun fillBox(matrix: Matrix3f, area: Box2f, color: Color) {
        val (min, max) = toPixels(matrix, area)
        PixelMapDrawer.fillColor(target, min, color.toColor4b(), max - min, true)
    }

    private fun toPixels(matrix: Matrix3f, area: Box2f): Pair<Vector2i, Vector2i> {
        val min = matrix.transformPoint(area.min)
        val max = matrix.transformPoint(area.max)
        return Pair(Vector2i(min.x.roundToInt(), min.y.roundToInt()), Vector2i(max.x.roundToInt(), max.y.roundToInt()))
    }

    private fun tint(value: UByte, factor: Float) = (value.toFloat() * factor).roundToInt().toUByte()
}
