package fenrador.graphic.pixel_map

import android.graphics.Bitmap
import fenrador.misc.DirectByteBuffer
import fenrador.misc.toUByteArray
import fenrador.renderer.pixel_map.PixelMap
import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
object BitmapConverter {
    fun bitmapToPixelMap(image: Bitmap): PixelMap {
        // Four bytes per pixel; copyPixelsToBuffer assumes the bitmap's config is 4 bytes per
        // pixel, so 10x10 gives 400 bytes.
        val buffer = DirectByteBuffer(image.width * image.height * 4)
        image.copyPixelsToBuffer(buffer)
        return PixelMap.RGBA(image.width, image.height, buffer.toUByteArray())
    }

}
