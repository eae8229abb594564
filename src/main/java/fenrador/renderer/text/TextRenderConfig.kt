/*
 * Global mutable text-rendering settings: debug flags, pixel rounding, missing-glyph handling, and
 * the languages whose character sets every cached font covers.
 */
package fenrador.renderer.text

import fenrador.font.localize.Language
import fenrador.font.localize.Languages
import fenrador.renderer.text.impl.MissingSymbolBehaviour

object TextRenderConfig {
    var debugDrawFontAtlas = false
    var debugSaveFontAtlas = true
    var debugTextMetrics = false
    var textRoundToPixel = true
    var textMissingSymbolBehaviour = MissingSymbolBehaviour.SHOW_WHITE_SQUARE

    /**
     * Replacing this with an unequal list makes the next font lookup discard every cached font.
     */
    var actualLanguages = listOf(Languages.english, Languages.russian)
}
