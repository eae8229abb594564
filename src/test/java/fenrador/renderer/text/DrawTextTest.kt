/*
 * Draws text with real fonts and the test font through PixelMapRenderer2D and checks pixels:
 * colour and background stay inside the layout's area, a slanted glyph keeps all its ink, and
 * metric lines land where the layout puts them. TextRenderConfig is global, so After sets
 * debugSaveFontAtlas back to true and debugTextMetrics to false.
 */
package fenrador.renderer.text

import fenrador.font.FontReference
import fenrador.font.FontStyle
import fenrador.math.axis_aligned.int32.Dimension2i
import fenrador.math.color.Colors
import fenrador.math.quad_matrix.float32.Matrix3f
import fenrador.math.vector.float32.Vector2f
import fenrador.pixel
import fenrador.renderer.PixelMapRenderer2D
import fenrador.renderer.pixel_map.PixelMap
import fenrador.testFont
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawTextTest {
    private val red = listOf<UByte>(255u, 0u, 0u, 255u)
    private val green = listOf<UByte>(0u, 255u, 0u, 255u)
    private val blue = listOf<UByte>(0u, 0u, 255u, 255u)
    private val none = listOf<UByte>(0u, 0u, 0u, 0u)

    @Before
    fun noAtlasFiles() {
        TextRenderConfig.debugSaveFontAtlas = false
    }

    @After
    fun restore() {
        TextRenderConfig.debugSaveFontAtlas = true
        TextRenderConfig.debugTextMetrics = false
    }

    @Test
    fun drawsGlyphsInColourOverBackground() {
        val image = PixelMap.RGBA(Dimension2i(64, 64))
        val layout = with(textRenderer) {
            PixelMapRenderer2D(image).drawText("I", FontReference("serif", 24), Vector2f(5f), color = Colors.RED, backgroundColor = Colors.BLUE)
        }
        val area = layout.area
        // Shifts each pixel by the draw position 5 so it can be compared with the layout's area.
        val pixels = (0 until 64).flatMap { y -> (0 until 64).map { x -> Triple(x - 5f, y - 5f, image.pixel(x, y)) } }
        val inArea = pixels.filter { (x, y) -> x >= area.min.x && y >= area.min.y && x < area.max.x && y < area.max.y }
        assertTrue(inArea.any { it.third == red })
        assertTrue(inArea.any { it.third == blue })
        // Every pixel outside the area stays transparent, so the background covers only the area.
        assertTrue((pixels - inArea.toSet()).all { it.third == none })
    }

    @Test
    fun drawsWholeGlyphWiderThanItsAdvance() {
        val reference = FontReference("serif", 16, style = FontStyle.ITALIC)
        // Builds the glyph on its own to learn how wide its ink is.
        val ink = PixelFontBuilder.build(reference, setOf('/')).symbols.first().graphic!!.dimension
        val image = PixelMap.RGBA(Dimension2i(32, 32))
        with(textRenderer) { PixelMapRenderer2D(image).drawText("/", reference, Vector2f(5f)) }
        // Counts columns with any alpha; if the glyph were cut at its advance the count would fall
        // short.
        assertEquals(ink.x, (0 until 32).count { x -> (0 until 32).any { y -> image.pixel(x, y)[3] > 0u } })
    }

    @Test
    fun drawsMetrics() {
        val image = PixelMap.RGBA(Dimension2i(20, 20))
        val font = testFont()
        // Width 99 keeps "ab" on one line: 'a' at x 0, 'b' at 5, a layout 12 wide and 10 tall.
        val layout = textRenderer.createTextLayout("ab", Vector2f(99f), font)
        with(textRenderer) { PixelMapRenderer2D(image).drawTextLayoutMetrics(Matrix3f.translate(Vector2f(1f)), font, layout) }
        // The translation by 1 moves the outline's corners to (1, 1) and (12, 10).
        assertEquals(blue, image.pixel(1, 1))
        assertEquals(blue, image.pixel(12, 10))
        // The right edge of 'a''s outline, x 4, lands at x 5 after the translation.
        assertEquals(green, image.pixel(5, 5))
        // The baseline is ascent 8 below the line top, plus 1 for the translation.
        assertEquals(red, image.pixel(3, 9))
        // Metric drawing lays down lines only, so a glyph's inside stays empty.
        assertEquals(none, image.pixel(3, 5))

        TextRenderConfig.debugTextMetrics = true
        val debug = PixelMap.RGBA(Dimension2i(64, 64))
        val drawn = with(textRenderer) { PixelMapRenderer2D(debug).drawText("I", FontReference("serif", 24), Vector2f.ZERO) }.area
        // With debugTextMetrics on, drawText also outlines its area in blue, so the bottom-right
        // pixel inside the area is blue.
        assertEquals(blue, debug.pixel(drawn.max.x.toInt() - 1, drawn.max.y.toInt() - 1))
    }
}
