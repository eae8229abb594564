package fenrador.math.rectangle_packer

import fenrador.math.axis_aligned.int32.Dimension2i
import fenrador.math.collection.getLooped
import fenrador.math.vector.int32.Vector2i

/**
 * Greedy algorithm for packing rectangles into one rectangle
 * TODO: find better packing method
 */
object RectanglePacker {
    /**
     * Candidate side lengths tried in order; the smallest fitting target wins, so the list must
     * stay ascending.
     */
    private val sizeList = listOf(4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096)

    /**
     * Trying to pack a list of rectangles into one with the current size restrictions
     * Returns the target rectangle and the new positions of the rectangles. The right bottom corner of the target must be a power of two (up to 4096)
     */
    fun <Source> pack(images: List<RectangleSource<Source>>): PackedRectangles<Source>? {
        // Yields width/height pairs where height is either equal to width or the next size up,
        // e.g. 4x4, 4x8, 8x8, 8x16. For the last width the next size loops back through getLooped.
        sequence {
            sizeList.forEachIndexed { index, sizeX ->
                sequenceOf(sizeX, sizeList.getLooped(index + 1)).forEach { sizeY ->
                    yield(Dimension2i(sizeX, sizeY))
                }
            }
        }.forEach { dimension ->
            val result = pack(images, dimension.toVector2i())
            if (result != null) {
                return PackedRectangles(dimension, result)
            }
        }
        // Null when no candidate dimension holds every rectangle.
        return null
    }


    /**
     * Trying to pack a list of rectangles into one with the current size restrictions [size].
     * Returns the new positions of the rectangles.
     */
    fun <Source> pack(images: List<RectangleSource<Source>>, size: Vector2i): List<RectangleTarget<Source>>? {
        // Sorted ascending by height and consumed from the end, so the tallest rectangles are
        // placed first.
        val imageList = images.sortedBy { it.size.y }.toMutableList()

        var cursor = Vector2i.ZERO
        var area = Vector2i.ZERO
        val result = mutableListOf<RectangleTarget<Source>>()

        // Each pass either places one rectangle or starts a new row. An empty input returns an
        // empty list.
        while (true) {
            val next = imageList.lastOrNull()

            if (next == null) {
                return result
            }
            val sumSize = cursor + next.size
            //	need to break to the next line?
            if (!size.greaterOrEq(sumSize)) {
                // A new row starts at the bottom of the tallest rectangle placed so far; area
                // tracks that extent.
                if (cursor.x != 0) {
                    //	is there a free space at the bottom?
                    cursor = area.yAxis
                    area = cursor

                    // No vertical space left for another row.
                    if (cursor.y >= size.y) {
                        return null
                    }
                } else {
                    // At the row start the rectangle still does not fit, so it is wider or taller
                    // than the target and nothing can help.
                    return null
                }
            } else {
                result += RectangleTarget(next.source, cursor)
                cursor += next.size.xAxis
                // Grows the occupied extent to the far corner of the placed rectangle, e.g. cursor
                // (0,0) with size (5,3) gives area (5,3).
                area = area.upper(sumSize)
                imageList.removeAt(imageList.lastIndex)
            }
        }
    }
}
