/*
 * Checks AndroidLoaders: a missing file rejects with ResourceNotFoundLoadError and pixels.png
 * decodes to an opaque red first pixel. result() only sees outcomes already settled, so loading
 * must finish within each call.
 */
package fenrador.loader

import fenrador.renderer.pixel_map.PixelMap
import fenrador.result
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AndroidLoadersTest {
    @Test
    fun loadsImageAndRejectsMissing() {
        val loaders = AndroidLoaders()
        assertEquals(ResourceNotFoundLoadError, loaders.load("missing.png").result())
        assertEquals(listOf<UByte>(255u, 0u, 0u, 255u), (loaders.loadImage("pixels.png").result() as PixelMap).pixels.take(4))
    }
}
