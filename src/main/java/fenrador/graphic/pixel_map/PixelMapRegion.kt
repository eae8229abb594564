/*
 * Pairs a pixel map with a box inside it; the one-argument constructor builds the box from the
 * zero vector and the map's dimension.
 */
package fenrador.graphic.pixel_map

import fenrador.dimension
import fenrador.math.axis_aligned.int32.Box2i
import fenrador.math.vector.int32.Vector2i
import fenrador.renderer.pixel_map.PixelMap
import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
data class PixelMapRegion(val atlas: PixelMap, val region: Box2i) {
    val dimension get() = region.dimension

    constructor(pixelMap: PixelMap) : this(pixelMap, Box2i(Vector2i.ZERO, pixelMap.dimension().toVector2i()))
}
