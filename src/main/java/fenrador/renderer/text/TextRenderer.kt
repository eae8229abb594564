/*
 * Concrete singleton renderer that inherits caching, layout and drawing, and supplies only font
 * building, delegating it to PixelFontBuilder with the requested characters.
 */
package fenrador.renderer.text

import fenrador.font.FontReference
import fenrador.font.pixel.PixelFont
import fenrador.renderer.text.impl.AbstractTextRenderer
import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
object TextRenderer : AbstractTextRenderer(), TextRendererApi {
    override fun buildFont(reference: FontReference, chars: Set<Char>): PixelFont {
        return PixelFontBuilder.build(reference, chars)
    }
}
