/*
 * Save failure carrying a text message, counterpart of ResourceCustomLoadError.
 */
package fenrador.loader

data class ResourceCustomSaveError(val message: String) : ResourceSaveError
