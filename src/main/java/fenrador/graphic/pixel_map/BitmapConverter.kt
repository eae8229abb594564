package fenrador.graphic.pixel_map

import android.graphics.Bitmap
import fenrador.misc.DirectByteBuffer
import fenrador.misc.toUByteArray
import fenrador.renderer.pixel_map.PixelMap
import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
object BitmapConverter {
    fun bitmapToPixelMap(image: Bitmap): PixelMap {
        // Four bytes per pixel, so 10x10 gives 400 bytes. getPixels gives ARGB colours whatever
        // the host's memory layout (Robolectric's is BGRA); each is written big-endian as RGBA.
        val buffer = DirectByteBuffer(image.width * image.height * 4)
        val colors = IntArray(image.width * image.height)
        image.getPixels(colors, 0, image.width, 0, 0, image.width, image.height)
        colors.forEach { buffer.putInt(it.rotateLeft(8)) }
        return PixelMap.RGBA(image.width, image.height, buffer.toUByteArray())
    }

}
