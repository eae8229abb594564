/*
 * Separates normal fonts from italic ones; FontReference uses NORMAL by default.
 */
package fenrador.font

enum class FontStyle {
    NORMAL,
    ITALIC,
}
