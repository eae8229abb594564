/*
 * Checks ResourceLoader against test resources: byte and text loading, RGBA image decoding and PNG
 * saving, each read through result(), which sees only outcomes settled before it returns.
 */
package fenrador.loader

import android.graphics.BitmapFactory
import fenrador.graphic.pixel_map.BitmapConverter
import fenrador.renderer.pixel_map.PixelMap
import fenrador.result
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResourceLoaderTest {
    /**
     * Two pixels, opaque red then opaque blue with green 128, matching pixels.png and reused as
     * the data to save.
     */
    private val pixels = ubyteArrayOf(255u, 0u, 0u, 255u, 0u, 128u, 255u, 255u)

    @Test
    fun loadsBytesAndTextAndRejectsMissing() {
        assertEquals("hello", (ResourceLoader.load("hello.txt").result() as ByteArray).decodeToString())
        assertEquals("hello", ResourceLoader.loadText("hello.txt").result())
        assertEquals(ResourceNotFoundLoadError, ResourceLoader.loadText("missing.txt").result())
    }

    @Test
    fun loadImageDecodesRgbaAndRejectsNonImage() {
        val image = ResourceLoader.loadImage("pixels.png").result() as PixelMap
        assertEquals(2, image.width)
        assertArrayEquals(pixels.asByteArray(), image.pixels.asByteArray())
        // A text file read as an image is expected to reject with a custom load error.
        assertTrue(ResourceLoader.loadImage("hello.txt").result() is ResourceCustomLoadError)
    }

    @Test
    fun saveImageWritesPngOfSamePixels() {
        val file = File.createTempFile("saved", ".png")
        // A null result means the PNG was written.
        assertNull(ResourceLoader.saveImage(file.path, PixelMap.RGBA(2, 1, pixels)))
        // Decodes the written file with BitmapFactory so the round trip must give back the exact
        // bytes.
        val saved = BitmapConverter.bitmapToPixelMap(file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) })
        assertArrayEquals(pixels.asByteArray(), saved.pixels.asByteArray())
        // The path lies inside a regular file, so no file can be made there and an error must come
        // back.
        assertNotNull(ResourceLoader.saveImage(File(file, "in-a-file.png").path, PixelMap.RGBA(2, 1, pixels)))
    }
}
