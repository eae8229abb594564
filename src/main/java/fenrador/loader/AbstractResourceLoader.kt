/*
 * Declares loading of raw bytes, text and images, and saving of images. loadText is built on load:
 * it forwards the bytes, decoded as UTF-8 text, or the load error, through a new EitherSignal that
 * it returns.
 */
package fenrador.loader

import fenrador.renderer.pixel_map.PixelMap
import fenrador.signals.api.CustomEitherFuture
import fenrador.signals.concrete.EitherSignal
import fenrador.signals.concrete.Slot

interface AbstractResourceLoader {
    fun load(path: String): CustomEitherFuture<(ByteArray) -> Unit, (ResourceLoadError) -> Unit, Slot>

    fun loadText(path: String): CustomEitherFuture<(String) -> Unit, (ResourceLoadError) -> Unit, Slot> {
        val proxy = EitherSignal<String, ResourceLoadError>()
        load(path).then({
            proxy.accept(it.decodeToString())
        }, {
            proxy.reject(it)
        })

        return proxy
    }

    fun loadImage(path: String): CustomEitherFuture<(PixelMap) -> Unit, (ResourceLoadError) -> Unit, Slot>
    fun saveImage(path: String, pixelMap: PixelMap): ResourceSaveError?
}
