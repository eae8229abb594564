/*
 * Holds global mutable flags that any code can read or set; both debug flags start off.
 */
package fenrador

object PlatformMisc {
    var debugOneFPSMode = false
    var debugKeyboard = false
    var continuousRendering = true
    var fontSmoothMode: FontSmoothMode = FontSmoothMode.NONE
}
