/*
 * Checks RectanglePacker.pack on small inputs: the chosen target size, each box's position, and
 * null when no target can hold the boxes.
 */
package fenrador.math

import fenrador.math.axis_aligned.int32.Dimension2i
import fenrador.math.rectangle_packer.RectanglePacker
import fenrador.math.rectangle_packer.RectangleSource
import fenrador.math.vector.int32.Vector2i
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RectanglePackerTest {
    private fun sources(vararg sizes: Vector2i) = sizes.mapIndexed { index, size -> RectangleSource(index, size) }

    @Test
    fun picksSmallestTargetAndBreaksRows() {
        // Two 4 by 4 boxes are expected stacked in a 4 by 8 target.
        val square = RectanglePacker.pack(sources(Vector2i(4), Vector2i(4)))!!
        assertEquals(Dimension2i(4, 8), square.dimension)
        assertEquals(listOf(Vector2i(0, 0), Vector2i(0, 4)), square.containers.map { it.position })

        val rows = RectanglePacker.pack(sources(Vector2i(4, 2), Vector2i(5, 4), Vector2i(4, 2)))!!
        assertEquals(Dimension2i(8, 8), rows.dimension)
        // The 5 by 4 box is expected at the origin and both 4 by 2 boxes on the row at y 4, side
        // by side at x 0 and 4, in an 8 by 8 target.
        assertEquals(mapOf(1 to Vector2i(0, 0), 2 to Vector2i(0, 4), 0 to Vector2i(4, 4)), rows.containers.associate { it.source to it.position })
    }

    @Test
    fun nullWhenNoTargetHolds() {
        assertNull(RectanglePacker.pack(sources(Vector2i(4097, 1))))
        // Two 4 by 3 boxes need 6 rows, more than the 4 by 4 passed here allows.
        assertNull(RectanglePacker.pack(sources(Vector2i(4, 3), Vector2i(4, 3)), Vector2i(4, 4)))
    }
}
