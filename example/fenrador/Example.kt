/*
 * Runs under Robolectric so Android classes are available in a plain JVM test; drawText is reached
 * as an extension on the renderer inside textRenderer's scope, and it returns the layout whose
 * area is printed.
 */
package fenrador

import fenrador.font.FontReference
import fenrador.loader.ResourceLoader
import fenrador.math.axis_aligned.int32.Dimension2i
import fenrador.math.color.Color
import fenrador.math.vector.float32.Vector2f
import fenrador.renderer.PixelMapRenderer2D
import fenrador.renderer.pixel_map.PixelMap
import fenrador.renderer.text.textRenderer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Draws two lines of Latin and Cyrillic text into target/example.png and prints the layout's area.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun drawTwoLines() {
        val image = PixelMap.RGBA(Dimension2i(320, 100))
        val renderer = PixelMapRenderer2D(image)
        val layout = with(textRenderer) {
            renderer.drawText("Hello, world!\nПривет, мир!", FontReference("serif", 32), Vector2f(10f), Vector2f(300f), backgroundColor = Color(0.1f, 0.2f, 0.4f))
        }
        // saveImage gives null when the file was written, so the elvis prints the path; any
        // non-null result is the save error and is printed instead.
        println("Saved: ${ResourceLoader.saveImage("target/example.png", image) ?: "target/example.png"}")
        println("Layout area: ${layout.area}")
    }
}
