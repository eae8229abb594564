package fenrador.math.axis_aligned.int32

import fenrador.math.vector.int32.Vector2i

/**
 * Box from [min] (inclusive) to [max] (exclusive), so its dimension is max - min.
 */
data class Box2i(val min: Vector2i, val max: Vector2i) {
    val dimension get() = max - min

    companion object {
        /**
         * Position (2, 3) with dimension (4, 5) gives max (6, 8).
         */
        fun byDimension(position: Vector2i, dimension: Vector2i) = Box2i(position, position + dimension)
    }
}
