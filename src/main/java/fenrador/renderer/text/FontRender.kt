/*
 * Exposes one shared text renderer, the Android implementation, as a top-level value.
 */
package fenrador.renderer.text

val textRenderer: TextRendererApi = AndroidTextRenderer()
