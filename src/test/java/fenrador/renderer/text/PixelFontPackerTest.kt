/*
 * Checks PixelFontPacker.packFont: every graphic of the test font lands in one shared atlas
 * without overlap and keeps its size and pixels, symbols without graphics stay without, and the
 * atlas is saved to a file. With debugDrawFontAtlas on, slots are expected to get outlines.
 */
package fenrador.renderer.text

import android.graphics.BitmapFactory
import fenrador.font.FontMetrics
import fenrador.font.FontReference
import fenrador.font.pixel.PixelFont
import fenrador.font.pixel.PixelFontPacker
import fenrador.font.pixel.PixelFontSymbol
import fenrador.graphic.pixel_map.PixelMapRegion
import fenrador.math.axis_aligned.int32.Box2i
import fenrador.math.axis_aligned.int32.Dimension2i
import fenrador.math.vector.int32.Vector2i
import fenrador.pixel
import fenrador.renderer.pixel_map.PixelMap
import fenrador.testFont
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PixelFontPackerTest {
    /**
     * The file packFont is expected to write for FontReference("test", 10); it is deleted before
     * and after so a leftover file cannot make the test pass.
     */
    private val saved = File("font_atlas_test_10.png")

    @After
    fun restore() {
        TextRenderConfig.debugDrawFontAtlas = false
        saved.delete()
    }

    @Test
    fun packsGraphicsIntoOneAtlasAndSavesIt() {
        saved.delete()
        val packed = PixelFontPacker.packFont(testFont())
        val graphics = packed.symbols.mapNotNull { it.graphic }
        assertEquals(1, graphics.map { it.atlas }.distinct().size)
        assertEquals(packed.symbols.filter { it.graphic != null }.map { it.size }, graphics.map { it.dimension })
        // Each pair is compared once per order, skipping a graphic against itself by identity.
        assertTrue(graphics.all { a -> graphics.all { b -> a === b || !overlap(a.region, b.region) } })
        // In the test font only the top-left pixel is transparent, so the one to its right must be
        // opaque green.
        assertEquals(listOf<UByte>(0u, 255u, 0u, 255u), graphics[0].atlas.pixel(graphics[0].region.min.x + 1, graphics[0].region.min.y))
        assertNull(packed.symbolMap.getValue(' ').graphic)

        val bytes = saved.readBytes()
        assertEquals(graphics[0].atlas.width, BitmapFactory.decodeByteArray(bytes, 0, bytes.size).width)
    }

    @Test
    fun debugDrawOutlinesSlots() {
        TextRenderConfig.debugDrawFontAtlas = true
        val graphic = PixelFontPacker.packFont(testFont()).symbols.first().graphic!!
        // With outlines on, the slot's top-left pixel turns red instead of staying transparent.
        assertEquals(listOf<UByte>(255u, 0u, 0u, 255u), graphic.atlas.pixel(graphic.region.min.x, graphic.region.min.y))
    }

    @Test
    fun copiesGraphicFromItsRegion() {
        val image = PixelMap.RGBA(Dimension2i(2, 1))
        // Bytes 5 and 7 belong to the second pixel, making x 1 opaque green and x 0 transparent.
        image.pixels[5] = 255u
        image.pixels[7] = 255u
        val symbol = PixelFontSymbol('x', Vector2i.ZERO, Vector2i.ONE, PixelMapRegion(image, Box2i(Vector2i(1, 0), Vector2i(2, 1))))
        val graphic = PixelFontPacker.packFont(PixelFont(FontReference("test", 10), FontMetrics(8f, 2f, 0f), listOf(symbol))).symbols.first().graphic!!
        // The region picks x 1 only, so green in the atlas shows the packer copies from the
        // region, not from the map's origin.
        assertEquals(listOf<UByte>(0u, 255u, 0u, 255u), graphic.atlas.pixel(graphic.region.min.x, graphic.region.min.y))
    }

    /**
     * Half-open comparison matching Box2i's exclusive max, so boxes that only touch do not count.
     */
    private fun overlap(a: Box2i, b: Box2i) = a.min.x < b.max.x && b.min.x < a.max.x && a.min.y < b.max.y && b.min.y < a.max.y
}
