/*
 * Reads resources from the classpath and converts images with Android's Bitmap classes. load reads
 * the whole resource before returning its signal. loadImage maps those bytes to an RGBA pixel map,
 * and saveImage turns a pixel map back into a PNG file.
 */
package fenrador.loader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import fenrador.graphic.pixel_map.BitmapConverter
import fenrador.misc.Left
import fenrador.misc.Right
import fenrador.renderer.pixel_map.PixelMap
import fenrador.signals.api.CustomEitherFuture
import fenrador.signals.concrete.EitherSignal
import fenrador.signals.concrete.Slot
import fenrador.signals.concrete.mapAccept
import java.io.FileOutputStream
import java.nio.ByteBuffer
import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
object ResourceLoader : AbstractResourceLoader {

    override fun load(path: String): CustomEitherFuture<(ByteArray) -> Unit, (ResourceLoadError) -> Unit, Slot> {
        val loader = EitherSignal<ByteArray, ResourceLoadError>()

        val classloader = Thread.currentThread().contextClassLoader
        // The path is taken relative to assets/, so "a.png" looks up "assets/a.png"; a missing
        // resource rejects with ResourceNotFoundLoadError.
        val stream = classloader.getResourceAsStream("assets/" + path)
        if (stream == null) {
            loader.reject(ResourceNotFoundLoadError)
        } else {
            // use closes the stream even when reading throws.
            loader.accept(stream.use { it.readBytes() })
        }
        return loader
    }

    override fun saveImage(path: String, pixelMap: PixelMap): ResourceSaveError? {
        // Writes a PNG file at the path; null on success, else the reason.
        return try {
            // RGBA bytes read big-endian, turned into the ARGB colours that Bitmap takes.
            val colors = IntArray(pixelMap.width * pixelMap.height)
            ByteBuffer.wrap(pixelMap.pixels.asByteArray()).asIntBuffer().get(colors)
            // rotateRight(8) moves alpha from the low byte to the high one, so 0xRRGGBBAA becomes
            // 0xAARRGGBB.
            val image = Bitmap.createBitmap(colors.map { it.rotateRight(8) }.toIntArray(), pixelMap.width, pixelMap.height, Bitmap.Config.ARGB_8888)
            val written = FileOutputStream(path).use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // compress returns false when encoding fails, which is reported as an error rather
            // than thrown.
            if (written) null else ResourceCustomSaveError("Can't encode png")
        } catch (e: Exception) {
            // Any exception, such as an unwritable path, becomes an error carrying its message, or
            // an empty string when it has none.
            ResourceCustomSaveError(e.message ?: "")
        }
    }

    override fun loadImage(path: String): CustomEitherFuture<(PixelMap) -> Unit, (ResourceLoadError) -> Unit, Slot> {
        return load(path).mapAccept {
            try {
                // decodeByteArray returns null for bytes it cannot decode; the !! then throws, so
                // that case also ends in the catch.
                val image = BitmapFactory.decodeByteArray(it, 0, it.size)
                Right(BitmapConverter.bitmapToPixelMap(image!!))
            } catch (e: Exception) {
                println("Can't load png: ${e.message}")
                // Left carries the error and Right the pixel map, which mapAccept turns into
                // reject or accept.
                Left(ResourceCustomLoadError(e.message ?: ""))
            }
        }
    }


}
