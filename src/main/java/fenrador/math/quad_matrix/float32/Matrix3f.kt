package fenrador.math.quad_matrix.float32

import fenrador.math.vector.float32.Vector2f

/**
 * Affine 3x3 matrix in row-major order; the last row stays 0, 0, 1.
 */
class Matrix3f(private val values: FloatArray) {
    /**
     * Only the first two rows are read: translate((1, 2)) maps (3, 4) to (4, 6).
     */
    fun transformPoint(point: Vector2f) = Vector2f(
        values[0] * point.x + values[1] * point.y + values[2],
        values[3] * point.x + values[4] * point.y + values[5],
    )

    companion object {
        fun translate(offset: Vector2f) = Matrix3f(floatArrayOf(1f, 0f, offset.x, 0f, 1f, offset.y, 0f, 0f, 1f))
    }
}
