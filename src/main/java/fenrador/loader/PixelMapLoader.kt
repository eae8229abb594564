/*
 * Caches image loads by file name and counts those still pending. Each new loader, whether it
 * succeeds or fails, checks whether that count has reached zero and then sets a shared completion
 * signal that thenComplete waits on.
 */
package fenrador.loader

import fenrador.renderer.pixel_map.PixelMap
import fenrador.signals.concrete.EmptySignal

object PixelMapLoader {
    /**
     * Recomputed on every read by scanning all cached loaders.
     */
    val loadingAmount: Int get() = loaders.values.filter { it.isLoading }.size
    private val loaders = mutableMapOf<String, LoaderInfo<PixelMap, ResourceLoadError>>()
    private val loadingComplete = EmptySignal()

    fun getLoaderList(fileList: List<String>): List<LoaderInfo<PixelMap, ResourceLoadError>> {
        return fileList.map {
            getLoader(it)
        }
    }

    fun getLoader(file: String): LoaderInfo<PixelMap, ResourceLoadError> {
        // getOrPut means a file requested twice shares one LoaderInfo and starts only one load.
        return loaders.getOrPut(file) {
            val info = LoaderInfo(file, ResourceLoader.loadImage(file))

            info.signal.then({
                checkComplete()
            }, {
                checkComplete()
            })
            info
        }
    }

    fun thenComplete(callback: () -> Unit) {
        // With nothing pending, for example before any request, the callback runs at once.
        if (loadingAmount == 0) {
            callback()
        } else {
            loadingComplete.then {
                callback()
            }
        }
    }

    private fun checkComplete() {
        if (loadingAmount != 0) return
        loadingComplete.set()
    }

    /**
     * Null while still loading, after a failure, or when the file was never requested.
     */
    fun getOrNull(file: String): PixelMap? {
        return loaders[file]?.content
    }
}
