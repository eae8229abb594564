/*
 * Reads raw asset bytes from the classpath and decodes images into PixelMaps for the loader API.
 * Saving is passed on to ResourceLoader. load settles an EitherSignal before it returns it.
 * loadImage maps the accepted bytes through decodeImage, so a decode failure becomes a rejected
 * ResourceLoadError.
 */
package fenrador.loader

import android.graphics.BitmapFactory

import fenrador.graphic.pixel_map.BitmapConverter
import fenrador.misc.Left
import fenrador.misc.Right
import fenrador.renderer.pixel_map.PixelMap
import fenrador.signals.api.CustomEitherFuture
import fenrador.signals.concrete.EitherSignal
import fenrador.signals.concrete.Slot
import fenrador.signals.concrete.mapAccept

class AndroidLoaders : AbstractResourceLoader {
    /**
     * The signal is rejected with ResourceNotFoundLoadError when no resource exists; otherwise it
     * is accepted with the resource's full contents.
     */
    override fun load(path: String): CustomEitherFuture<(ByteArray) -> Unit, (ResourceLoadError) -> Unit, Slot> {
        val loader = EitherSignal<ByteArray, ResourceLoadError>()

        val classloader = Thread.currentThread().contextClassLoader
        // The path is resolved under an "assets/" prefix through the thread's context class
        // loader.
        val stream = classloader.getResourceAsStream("assets/$path")
        if (stream == null) {
            loader.reject(ResourceNotFoundLoadError)
        } else {
            // use closes the stream after reading, even if readBytes throws.
            loader.accept(stream.use { it.readBytes() })
        }
        return loader
    }

    override fun loadImage(path: String): CustomEitherFuture<(PixelMap) -> Unit, (ResourceLoadError) -> Unit, Slot> {
        return load(path).mapAccept {
            decodeImage(path, it)
        }
    }

    /**
     * Returns Right with the converted PixelMap, or Left with the exception message, which is
     * empty if the message is null. A null Bitmap from BitmapFactory throws at the !! and so also
     * ends as Left.
     */
    private fun decodeImage(path: String, bytes: ByteArray) =
        try {
            val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            Right(BitmapConverter.bitmapToPixelMap(image!!))
        } catch (e: Exception) {
            println("Can't load png: ${e.message}")
            Left(ResourceCustomLoadError(e.message ?: ""))
        }

    override fun saveImage(path: String, pixelMap: PixelMap): ResourceSaveError? {
       // Hands on to ResourceLoader, which writes the PNG file.
       return ResourceLoader.saveImage(path, pixelMap)
    }
}
