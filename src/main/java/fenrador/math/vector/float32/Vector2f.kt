/*
 * Immutable float 2D vector with component-wise addition and per-axis minimum and maximum, so
 * lower and upper of two points give the min and max corners of their bounding box.
 */
package fenrador.math.vector.float32

import kotlin.math.max
import kotlin.math.min

data class Vector2f(val x: Float, val y: Float) {
    constructor(v: Float) : this(v, v)

    companion object {
        val ZERO = Vector2f(0f)
    }

    operator fun plus(other: Vector2f) = Vector2f(x + other.x, y + other.y)

    fun lower(other: Vector2f) = Vector2f(min(x, other.x), min(y, other.y))
    fun upper(other: Vector2f) = Vector2f(max(x, other.x), max(y, other.y))
}
