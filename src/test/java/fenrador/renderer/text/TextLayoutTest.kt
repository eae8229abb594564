/*
 * Lays out text in the test font with createTextLayout and checks pivots and areas: wrapping at
 * the width and at newlines with leading, pixel rounding, the three width modes and the three
 * missing-symbol behaviours. After resets the global TextRenderConfig fields these tests change.
 */
package fenrador.renderer.text

import fenrador.font.FontLeading
import fenrador.font.FontReference
import fenrador.font.SymbolWidthMode
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.vector.float32.Vector2f
import fenrador.pixel
import fenrador.renderer.text.impl.MissingSymbolBehaviour
import fenrador.testFont
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class TextLayoutTest {
    @After
    fun restore() {
        TextRenderConfig.textMissingSymbolBehaviour = MissingSymbolBehaviour.SHOW_WHITE_SQUARE
        TextRenderConfig.textRoundToPixel = true
    }

    /**
     * Width defaults to 12 and height to 100, so only width can force a wrap.
     */
    private fun pivots(text: String, reference: FontReference = FontReference("test", 10), width: Float = 12f) =
        textRenderer.createTextLayout(text, Vector2f(width, 100f), testFont(reference)).symbols.map { it.pivot }

    @Test
    fun wrapsAtWidthAndNewLineWithLeading() {
        val layout = textRenderer.createTextLayout("aba\nb", Vector2f(12f, 100f), testFont(FontReference("test", 10, leading = FontLeading.LIGHT)))
        // LIGHT leading gives a 14-pixel line here: 'a' wraps to y 14 and the newline puts 'b' at
        // 28.
        assertEquals(listOf(Vector2f(0f, 0f), Vector2f(5f, 0f), Vector2f(0f, 14f), Vector2f(0f, 28f)), layout.symbols.map { it.pivot })
        // Width 12 is the widest line, 5 + 7, and height is 28 + 10 = 38.
        assertEquals(Box2f(Vector2f(0f, 0f), Vector2f(12f, 38f)), layout.area)
        assertEquals(listOf(Vector2f(0f, 0f)), pivots("b", width = 3f))
    }

    @Test
    fun roundsPivotsToPixels() {
        val reference = FontReference("test", 10, leading = FontLeading(1.25f))
        // Leading 1.25 on a 10-pixel font makes the second line start at 12.5, rounded to 12.
        assertEquals(12f, pivots("\na", reference)[0].y)
        TextRenderConfig.textRoundToPixel = false
        assertEquals(12.5f, pivots("\na", reference)[0].y)
    }

    @Test
    fun widthModes() {
        assertEquals(listOf(0f, 4f, 8f, 12f), pivots("1101", FontReference("test", 10, widthMode = SymbolWidthMode.DIGITS), 99f).map { it.x })
        assertEquals(listOf(0f, 2f, 4f, 8f), pivots("1101", width = 99f).map { it.x })
        // MONOSPACE advances by the widest symbol, 'b' at 7, even for '1' and the space.
        assertEquals(listOf(0f, 7f, 14f), pivots("1a ", FontReference("test", 10, widthMode = SymbolWidthMode.MONOSPACE), 99f).map { it.x })
    }

    @Test
    fun missingSymbolBehaviours() {
        TextRenderConfig.textMissingSymbolBehaviour = MissingSymbolBehaviour.IGNORE
        // The missing 'z' is dropped, so 'a' starts at the origin.
        assertEquals(listOf(Vector2f(0f, 0f)), pivots("za"))
        TextRenderConfig.textMissingSymbolBehaviour = MissingSymbolBehaviour.SHOW_CHAR_CODE
        // 'z' is 007A; the test font has '0' and '7' but no 'A', so three symbols remain.
        assertEquals("007", textRenderer.createTextLayout("z", Vector2f(99f), testFont()).symbols.map { it.symbol.char }.joinToString(""))
        TextRenderConfig.textMissingSymbolBehaviour = MissingSymbolBehaviour.SHOW_WHITE_SQUARE
        val square = textRenderer.createTextLayout("z", Vector2f(99f), testFont()).symbols.single()
        assertEquals('z', square.symbol.char)
        // The square's bottom sits at the ascent, 8.
        assertEquals(8f, square.area.max.y)
        // The square's map holds white at its top-left.
        assertEquals(listOf<UByte>(255u, 255u, 255u, 255u), square.symbol.graphic!!.atlas.pixel(0, 0))
    }
}
