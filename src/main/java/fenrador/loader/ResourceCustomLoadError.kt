/*
 * Load failure carrying a text message, as when decoding a non-image.
 */
package fenrador.loader

data class ResourceCustomLoadError(val message: String) : ResourceLoadError
