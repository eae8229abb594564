package fenrador.renderer.pixel_map

import fenrador.math.axis_aligned.int32.Dimension2i

/**
 * Pixels row by row from the top, four bytes each in RGBA order.
 */
class PixelMap(val width: Int, val height: Int, val pixels: UByteArray) {
    companion object {
        /**
         * pixels should hold width * height * 4 bytes, for example 8 for a 2 by 1 map.
         */
        fun RGBA(width: Int, height: Int, pixels: UByteArray) = PixelMap(width, height, pixels)

        /**
         * All pixels transparent.
         */
        fun RGBA(dimension: Dimension2i) = PixelMap(dimension.width, dimension.height, UByteArray(dimension.width * dimension.height * 4))
    }
}
