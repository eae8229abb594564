/*
 * Shared opaque white and pure red, green and blue, alpha defaulting to 1.
 */
package fenrador.math.color

object Colors {
    val WHITE = Color(1f, 1f, 1f)
    val RED = Color(1f, 0f, 0f)
    val GREEN = Color(0f, 1f, 0f)
    val BLUE = Color(0f, 0f, 1f)
}
