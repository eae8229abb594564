package fenrador.renderer.text

import android.graphics.BitmapFactory
import fenrador.font.pixel.PixelFontPacker
import fenrador.math.axis_aligned.int32.Box2i
import fenrador.pixel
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
        assertTrue(graphics.all { a -> graphics.all { b -> a === b || !overlap(a.region, b.region) } })
        assertEquals(listOf<UByte>(0u, 255u, 0u, 255u), graphics[0].atlas.pixel(graphics[0].region.min.x + 1, graphics[0].region.min.y))
        assertNull(packed.symbolMap.getValue(' ').graphic)

        val bytes = saved.readBytes()
        assertEquals(graphics[0].atlas.width, BitmapFactory.decodeByteArray(bytes, 0, bytes.size).width)
    }

    @Test
    fun debugDrawOutlinesSlots() {
        TextRenderConfig.debugDrawFontAtlas = true
        val graphic = PixelFontPacker.packFont(testFont()).symbols.first().graphic!!
        assertEquals(listOf<UByte>(255u, 0u, 0u, 255u), graphic.atlas.pixel(graphic.region.min.x, graphic.region.min.y))
    }

    private fun overlap(a: Box2i, b: Box2i) = a.min.x < b.max.x && b.min.x < a.max.x && a.min.y < b.max.y && b.min.y < a.max.y
}
