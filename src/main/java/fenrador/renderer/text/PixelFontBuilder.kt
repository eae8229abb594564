/*
 * Draws each requested character with Android's text paint and turns it into a pixel map, then
 * bundles the maps with the font's line metrics into a PixelFont. The paint is a serif face at the
 * reference's weight, style and size. build derives the metrics first, then converts every
 * character on its own with a fresh paint. Characters with no advance or line height are dropped.
 */
package fenrador.renderer.text

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint

import fenrador.font.FontMetrics
import fenrador.font.FontReference
import fenrador.font.FontStyle
import fenrador.font.pixel.PixelFont
import fenrador.font.pixel.PixelFontSymbol
import fenrador.graphic.pixel_map.BitmapConverter
import fenrador.graphic.pixel_map.PixelMapRegion
import fenrador.math.axis_aligned.int32.Box2i
import fenrador.math.vector.int32.Vector2i
import fenrador.util.toBox2i

import kotlin.ExperimentalUnsignedTypes
import kotlin.math.roundToInt

@ExperimentalUnsignedTypes
object PixelFontBuilder {


    fun build(reference: FontReference, chars: Set<Char>): PixelFont {
        // The build fails when the paint reports a non-negative ascent or top, or a non-positive
        // descent or bottom.
        val metrics = getTextMetrics(reference) ?: throw Exception("Unsupported text metrics")

        return PixelFont(
            reference,
            metrics,
            chars.map { symbolToPixelMap(reference, metrics, it) }.filterNotNull()
        )
    }

    private fun getTextPaint(reference: FontReference): TextPaint {
        return TextPaint().apply {
            typeface = Typeface.create(Typeface.SERIF, reference.weight.value, reference.style == FontStyle.ITALIC)
            textSize = reference.size.toFloat()
            isAntiAlias = true
            color = Color.WHITE
        }
    }

    private fun getTextMetrics(reference: FontReference): FontMetrics? {
        val original = getTextPaint(reference).fontMetrics
        if (
            original.ascent >= 0
            || original.top >= 0
            || original.descent <= 0
            || original.bottom <= 0
            ) return null

        // Android gives ascent as negative above the baseline, so it is negated to a positive
        // distance.
        return FontMetrics(-original.ascent, original.descent, original.leading)
    }

    private fun getCharBounds(paint: TextPaint, char: Char): Box2i {
        val bounds = Rect()
        paint.getTextBounds("$char", 0, 1, bounds)
        return bounds.toBox2i()
    }

    private fun symbolToPixelMap(reference: FontReference, metrics: FontMetrics, char: Char): PixelFontSymbol? {
        val paint = getTextPaint(reference)

        val advance = paint.measureText("$char").roundToInt()
        val baseline = metrics.ascent.roundToInt()
        val lineHeight = metrics.textHeight.roundToInt()
        val visualArea = getCharBounds(paint, char)

        val offset = visualArea.min
        // The bitmap size is the bounds' dimension less one on each axis, so a dimension of 1
        // gives 0 and takes the empty-glyph branch.
        val bound = visualArea.dimension - Vector2i.ONE

        // A glyph with no visible extent keeps its advance and line height but carries no pixel
        // region.
        if (bound.x == 0 || bound.y == 0) {

            if (advance == 0 || lineHeight == 0) return null

            return PixelFontSymbol(
                char,
                baselineOffset = Vector2i.ZERO,
                size = Vector2i(advance, lineHeight),
                null
            )
        }

        val bitmap = Bitmap.createBitmap(bound.x, bound.y, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Drawing at the negated bounds minimum moves the glyph's top-left onto the bitmap origin.
        // For example, a minimum of (1, -10) draws at (-1, 10).
        canvas.drawText("$char", -offset.x.toFloat(), -offset.y.toFloat(), paint)
        val pixelMap = BitmapConverter.bitmapToPixelMap(bitmap)

        // With a rounded ascent of 12 and a minimum y of -10, the baseline offset y is 2.
        return PixelFontSymbol(
            char,
            baselineOffset = Vector2i(offset.x, baseline + offset.y),
            size = Vector2i(advance, lineHeight),
            PixelMapRegion(pixelMap)
        )
    }
}
