/*
 * Lists the font smoothing choices; PlatformMisc.fontSmoothMode holds one and starts at NONE.
 */
package fenrador

enum class FontSmoothMode {
    NONE,
    SUBPIXEL_WHITE_ON_BLACK,
    SUBPIXEL_BLACK_ON_WHITE,
}
