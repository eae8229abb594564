/*
 * Names a font and its size; the defaults give normal weight, style and leading, with DEFAULT
 * width mode.
 */
package fenrador.font

data class FontReference(
    val name: String,
    val size: Int,
    val weight: FontWeight = FontWeight.NORMAL,
    val style: FontStyle = FontStyle.NORMAL,
    val widthMode:SymbolWidthMode = SymbolWidthMode.DEFAULT,
    val leading: FontLeading = FontLeading.NORMAL
)
