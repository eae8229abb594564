/*
 * Wraps a numeric weight; the presets are 100, 400 and 700, and data-class equality makes
 * FontWeight(400) equal NORMAL.
 */
package fenrador.font

data class FontWeight(val value: Int) {
    companion object {
        val LIGHT = FontWeight(100)
        val NORMAL = FontWeight(400)
        val BOLD = FontWeight(700)
    }
}
