/*
 * CPU drawing into RGBA PixelMaps: fillColor and drawImage both walk a target rectangle through
 * forEachPixel, which skips pixels outside the target, and hand each pixel to putPixel, which
 * either copies the source or composites it over the target.
 */
package fenrador.util

import fenrador.math.color.Color4b
import fenrador.math.vector.int32.Vector2i
import fenrador.renderer.pixel_map.PixelMap

/**
 * Draws into PixelMaps on the CPU. Everything is clipped to the maps; with blend the source goes
 * over the target by its alpha, else it replaces the target.
 */
object PixelMapDrawer {
    fun fillColor(target: PixelMap, position: Vector2i, color: Color4b, dimension: Vector2i, blend: Boolean) {
        forEachPixel(target, position, dimension) { targetIndex, _ ->
            putPixel(target, targetIndex, color.r, color.g, color.b, color.a, blend)
        }
    }

    fun drawImage(target: PixelMap, position: Vector2i, source: PixelMap, sourcePosition: Vector2i, dimension: Vector2i, blend: Boolean) {
        forEachPixel(target, position, dimension) { targetIndex, offset ->
            val x = sourcePosition.x + offset.x
            val y = sourcePosition.y + offset.y
            // Source pixels outside the source map are skipped, leaving the target pixel as it
            // was.
            if (x in 0 until source.width && y in 0 until source.height) {
                val index = (y * source.width + x) * 4
                val pixels = source.pixels
                putPixel(target, targetIndex, pixels[index], pixels[index + 1], pixels[index + 2], pixels[index + 3], blend)
            }
        }
    }

    private inline fun forEachPixel(target: PixelMap, position: Vector2i, dimension: Vector2i, action: (Int, Vector2i) -> Unit) {
        for (dy in 0 until dimension.y) {
            val y = position.y + dy
            if (y !in 0 until target.height) continue
            for (dx in 0 until dimension.x) {
                val x = position.x + dx
                if (x !in 0 until target.width) continue
                // The index is the pixel's first byte, (y * width + x) * 4; the offset is relative
                // to the rectangle's start and picks the source pixel.
                action((y * target.width + x) * 4, Vector2i(dx, dy))
            }
        }
    }

    private fun putPixel(target: PixelMap, index: Int, r: UByte, g: UByte, b: UByte, a: UByte, blend: Boolean) {
        val pixels = target.pixels
        if (!blend) {
            pixels[index] = r
            pixels[index + 1] = g
            pixels[index + 2] = b
            pixels[index + 3] = a
            return
        }
        val sourceAlpha = a.toFloat() / 255
        // Over compositing: the target contributes its alpha times what the source lets through,
        // and the result alpha is the sum.
        val targetAlpha = pixels[index + 3].toFloat() / 255 * (1 - sourceAlpha)
        val alpha = sourceAlpha + targetAlpha
        // Both sides fully transparent leaves the target untouched and avoids dividing by zero
        // below.
        if (alpha == 0f) return
        listOf(r, g, b).forEachIndexed { channel, value ->
            val mixed = (value.toFloat() * sourceAlpha + pixels[index + channel].toFloat() * targetAlpha) / alpha
            pixels[index + channel] = mixed.roundToUByte()
        }
        pixels[index + 3] = (alpha * 255).roundToUByte()
    }

    /**
     * Math.round on a Float gives an Int, clamped before narrowing to a byte.
     */
    private fun Float.roundToUByte() = Math.round(this).coerceIn(0, 255).toUByte()
}
