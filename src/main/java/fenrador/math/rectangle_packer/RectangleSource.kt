package fenrador.math.rectangle_packer

import fenrador.math.vector.int32.Vector2i

/**
 * The object to be placed in the packer.
 */
class RectangleSource<Source>(val source: Source, val size: Vector2i)
