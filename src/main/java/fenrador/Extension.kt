/*
 * Adds conversions into dimension types and a byte-range copy helper for byte arrays.
 */
package fenrador

import fenrador.math.axis_aligned.float32.Dimension2f
import fenrador.math.axis_aligned.int32.Dimension2i
import fenrador.math.vector.float32.Vector2f
import fenrador.renderer.pixel_map.PixelMap

fun Vector2f.toDimension() = Dimension2f(x, y)

fun PixelMap.dimension() = Dimension2i(width, height)

/**
 * With the defaults, copies all of source into this array from receiverOffset on; a range past
 * either array's end throws.
 */
fun ByteArray.put(source: ByteArray, receiverOffset:Int, sourceOffset:Int = 0, sourceLength:Int = source.size) {
    source.copyInto(this,receiverOffset,sourceOffset, sourceOffset + sourceLength)
}
