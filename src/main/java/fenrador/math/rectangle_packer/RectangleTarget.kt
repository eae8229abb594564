package fenrador.math.rectangle_packer

import fenrador.math.vector.int32.Vector2i

/**
 * We put the object in a packer and get this.
 */
class RectangleTarget<Source>(val source: Source, val position: Vector2i)
