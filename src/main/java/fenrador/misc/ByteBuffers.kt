package fenrador.misc

import java.nio.ByteBuffer

fun DirectByteBuffer(size: Int): ByteBuffer = ByteBuffer.allocateDirect(size)

/**
 * Copies the whole buffer, whatever its position.
 */
fun ByteBuffer.toUByteArray(): UByteArray {
    val bytes = ByteArray(capacity())
    // A cleared duplicate reads from 0 to capacity and leaves this buffer's position unmoved.
    duplicate().apply { clear() }.get(bytes)
    return bytes.asUByteArray()
}
