package fenrador

import fenrador.font.FontMetrics
import fenrador.font.FontReference
import fenrador.font.pixel.PixelFont
import fenrador.font.pixel.PixelFontSymbol
import fenrador.graphic.pixel_map.PixelMapRegion
import fenrador.math.axis_aligned.int32.Dimension2i
import fenrador.math.vector.int32.Vector2i
import fenrador.renderer.pixel_map.PixelMap
import fenrador.signals.api.CustomEitherFuture
import fenrador.signals.concrete.Slot

/**
 * A font with ascent 8 and line height 10: 'a' 5 wide, 'b' 7, '0' 4, '1' 2, '7' 4, ' ' 3 without
 * a graphic. Each graphic is opaque green but for a transparent top left pixel.
 */
fun testFont(reference: FontReference = FontReference("test", 10)): PixelFont {
    val symbols = listOf('a' to 5, 'b' to 7, '0' to 4, '1' to 2, '7' to 4).map { (char, width) ->
        val image = PixelMap.RGBA(Dimension2i(width, 10))
        // From byte 4 on, R and B are 0 and G and A are 255. Bytes 0 to 3, the top left pixel,
        // stay transparent.
        for (i in 4 until image.pixels.size) image.pixels[i] = if (i % 4 == 0 || i % 4 == 2) 0u else 255u
        PixelFontSymbol(char, Vector2i.ZERO, Vector2i(width, 10), PixelMapRegion(image))
    }
    // ' ' has a size but no graphic, so it advances without drawing.
    return PixelFont(reference, FontMetrics(8f, 2f, 0f), symbols + PixelFontSymbol(' ', Vector2i.ZERO, Vector2i(3, 10), null))
}

/**
 * The four RGBA bytes of (x, y) as a list, so tests can compare them with listOf.
 */
fun PixelMap.pixel(x: Int, y: Int) = pixels.asList().subList((y * width + x) * 4, (y * width + x) * 4 + 4)

/**
 * What the future settled with, accepted or rejected.
 */
fun <T, E> CustomEitherFuture<(T) -> Unit, (E) -> Unit, Slot>.result(): Any? {
    var result: Any? = null
    // Reads at once: if the future has not settled yet, the result stays null.
    then({ result = it }, { result = it })
    return result
}
