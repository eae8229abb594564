/*
 * Checks PixelMapDrawer on small RGBA maps, read back through pixel: areas crossing either map's
 * edges are clipped to both, and the last flag picks alpha blending or a plain copy.
 */
package fenrador.util

import fenrador.math.axis_aligned.int32.Dimension2i
import fenrador.math.color.Color4b
import fenrador.math.vector.int32.Vector2i
import fenrador.pixel
import fenrador.renderer.pixel_map.PixelMap
import org.junit.Assert.assertEquals
import org.junit.Test

class PixelMapDrawerTest {
    private val red = Color4b(255u, 0u, 0u, 255u)
    private val blue = Color4b(0u, 0u, 255u, 255u)
    private fun Color4b.bytes() = listOf(r, g, b, a)

    @Test
    fun clipsToBothMaps() {
        val target = PixelMap.RGBA(Dimension2i(3, 3))
        // A 2x2 fill from (-1,-1) keeps only target pixel (0,0).
        PixelMapDrawer.fillColor(target, Vector2i(-1), red, Vector2i(2), false)
        val source = PixelMap.RGBA(Dimension2i(2, 2))
        PixelMapDrawer.fillColor(source, Vector2i.ZERO, blue, Vector2i(2), false)
        // The source rectangle from (1,0) clips to column 1, rows 0..1, and the target one from
        // (2,1) to column 2, rows 1..2, so two blue pixels land.
        PixelMapDrawer.drawImage(target, Vector2i(2, 1), source, Vector2i(1, 0), Vector2i(3), false)

        val painted = mapOf(Vector2i(0, 0) to red.bytes(), Vector2i(2, 1) to blue.bytes(), Vector2i(2, 2) to blue.bytes())
        for (y in 0 until 3) for (x in 0 until 3) {
            assertEquals(painted[Vector2i(x, y)] ?: listOf<UByte>(0u, 0u, 0u, 0u), target.pixel(x, y))
        }
    }

    @Test
    fun blendsOverOrCopies() {
        val target = PixelMap.RGBA(Dimension2i(2, 1))
        PixelMapDrawer.fillColor(target, Vector2i.ZERO, blue, Vector2i(2, 1), false)
        val halfRed = Color4b(255u, 0u, 0u, 128u)
        PixelMapDrawer.fillColor(target, Vector2i.ZERO, halfRed, Vector2i.ONE, true)
        PixelMapDrawer.fillColor(target, Vector2i(1, 0), halfRed, Vector2i.ONE, false)
        // Blending half-red over opaque blue weights red by 128 and blue by the remaining 127,
        // alpha staying 255; the copy at x=1 keeps the translucent colour.
        assertEquals(listOf<UByte>(128u, 0u, 127u, 255u), target.pixel(0, 0))
        assertEquals(halfRed.bytes(), target.pixel(1, 0))
    }
}
