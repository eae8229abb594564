/*
 * Float box given by two corners; adding a vector translates it and keeps its size.
 */
package fenrador.math.axis_aligned.float32

import fenrador.math.vector.float32.Vector2f

data class Box2f(val min: Vector2f, val max: Vector2f) {
    /**
     * Moves both corners by [offset].
     */
    operator fun plus(offset: Vector2f) = Box2f(min + offset, max + offset)
}
