/*
 * Pair of float extents, x and y, compared by value.
 */
package fenrador.math.axis_aligned.float32

data class Dimension2f(val x: Float, val y: Float)
