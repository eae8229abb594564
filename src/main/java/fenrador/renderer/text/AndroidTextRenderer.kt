/*
 * Supplies the Android text renderer, which builds a pixel font for a requested character set
 * through PixelFontBuilder.
 */
package fenrador.renderer.text

import fenrador.font.FontReference
import fenrador.font.pixel.PixelFont
import fenrador.renderer.text.impl.AbstractTextRenderer

class AndroidTextRenderer : AbstractTextRenderer(), TextRendererApi {
    override fun buildFont(reference: FontReference, chars: Set<Char>): PixelFont {
        return PixelFontBuilder.build(reference, chars)
    }
}
