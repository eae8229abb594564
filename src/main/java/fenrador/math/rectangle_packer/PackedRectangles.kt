package fenrador.math.rectangle_packer

import fenrador.math.axis_aligned.int32.Dimension2i

/**
 * Result of rectangle packing. Contains target [dimension] and a list of rectangles with their new positions.
 */
data class PackedRectangles<Source>(val dimension: Dimension2i, val containers: List<RectangleTarget<Source>>)
