/*
 * Checks, under Robolectric, that TextRenderer builds one pixel font per FontReference and
 * language list: its glyphs share one atlas, a space gets no graphic, and repeated lookups return
 * the cached instance until TextRenderConfig.actualLanguages changes. Both config values are
 * shared global state, so tests change them and the @After method puts them back.
 */
package fenrador.renderer.text

import fenrador.font.FontReference
import fenrador.font.FontStyle
import fenrador.font.FontWeight
import fenrador.font.localize.Languages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextRendererTest {
    @After
    fun restore() {
        TextRenderConfig.actualLanguages = listOf(Languages.english, Languages.russian)
        TextRenderConfig.debugSaveFontAtlas = true
    }

    @Test
    fun buildsPackedFontPerReferenceAndLanguages() {
        TextRenderConfig.debugSaveFontAtlas = false
        val reference = FontReference("serif", 16)
        val font = TextRenderer.getPixelFont(reference)
        // getValue throws on a missing character and !! on a missing graphic, so this line alone
        // fails if any Latin, Cyrillic or digit glyph was not drawn.
        val drawn = "AЖ0123456789".map { font.symbolMap.getValue(it).graphic!! }
        assertEquals(1, drawn.map { it.atlas }.distinct().size)
        assertNull(font.symbolMap.getValue(' ').graphic)
        assertSame(font, TextRenderer.getPixelFont(reference))

        TextRenderConfig.actualLanguages = listOf(Languages.english)
        val rebuilt = TextRenderer.getPixelFont(reference)
        // A new language list must replace the cached font, so the same reference now yields a
        // font without the Cyrillic letter.
        assertNotSame(font, rebuilt)
        assertNull(rebuilt.symbolMap['Ж'])
    }

    @Test
    fun honoursWeightAndStyle() {
        TextRenderConfig.debugSaveFontAtlas = false
        // Bold and italic must change the drawn size of 'm' at size 32.
        fun glyph(reference: FontReference) = textRenderer.getPixelFont(reference).symbolMap.getValue('m').graphic!!.dimension
        val normal = glyph(FontReference("serif", 32))
        assertNotEquals(normal, glyph(FontReference("serif", 32, FontWeight.BOLD)))
        assertNotEquals(normal, glyph(FontReference("serif", 32, style = FontStyle.ITALIC)))
    }
}
