/*
 * Wraps a leading factor; the presets run from 0.6 to 1.4, and NORMAL is 1.0.
 */
package fenrador.font

data class FontLeading(val factor: Float) {
    companion object {
        val LIGHT = FontLeading(1.4f)
        val NORMAL = FontLeading(1.0f)
        val DENSITY = FontLeading(0.6f)
    }
}
