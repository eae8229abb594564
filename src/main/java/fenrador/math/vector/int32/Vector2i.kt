/*
 * Immutable integer 2D vector used for pixel positions and sizes: component-wise add and subtract,
 * per-axis maximum, and xAxis and yAxis, which zero the other component, so Vector2i(3, 5).xAxis
 * is (3, 0).
 */
package fenrador.math.vector.int32

import kotlin.math.max

data class Vector2i(val x: Int, val y: Int) {
    constructor(v: Int) : this(v, v)

    companion object {
        val ZERO = Vector2i(0)
        val ONE = Vector2i(1)
    }

    operator fun plus(other: Vector2i) = Vector2i(x + other.x, y + other.y)
    operator fun minus(other: Vector2i) = Vector2i(x - other.x, y - other.y)

    val xAxis get() = Vector2i(x, 0)
    val yAxis get() = Vector2i(0, y)

    /**
     * True when both components are at least those of [other].
     */
    fun greaterOrEq(other: Vector2i) = x >= other.x && y >= other.y

    fun upper(other: Vector2i) = Vector2i(max(x, other.x), max(y, other.y))
}
