/*
 * Options for drawing characters the font lacks, chosen through TextRenderConfig.
 */
package fenrador.renderer.text.impl

enum class MissingSymbolBehaviour {
    IGNORE, SHOW_WHITE_SQUARE, SHOW_CHAR_CODE,
}
