package fenrador.util

import android.graphics.Rect
import fenrador.math.axis_aligned.int32.Box2i
import fenrador.math.vector.int32.Vector2i

/**
 * Box2i's max is exclusive, so right and bottom move one further out.
 */
fun Rect.toBox2i() = Box2i(Vector2i(left, top), Vector2i(right + 1, bottom + 1))
