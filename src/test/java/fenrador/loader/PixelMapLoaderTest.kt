/*
 * Checks PixelMapLoader's shared registry: getLoaderList gives one info per path, getLoader
 * returns that same object, loaded maps are found by path and a missing file records
 * ResourceNotFoundLoadError. With nothing left loading, thenComplete is expected to run its
 * callback at once.
 */
package fenrador.loader

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PixelMapLoaderTest {
    @Test
    fun loadsEachFileOnceAndCompletes() {
        val infos = PixelMapLoader.getLoaderList(listOf("pixels.png", "dot.png", "absent.png"))
        assertSame(infos[0], PixelMapLoader.getLoader("pixels.png"))
        assertEquals(2, PixelMapLoader.getOrNull("pixels.png")?.width)
        assertEquals(1, PixelMapLoader.getOrNull("dot.png")?.width)
        assertNull(PixelMapLoader.getOrNull("absent.png"))
        assertEquals(ResourceNotFoundLoadError, infos[2].error)
        assertEquals(0, PixelMapLoader.loadingAmount)
        var completed = false
        PixelMapLoader.thenComplete { completed = true }
        assertTrue(completed)
    }
}
