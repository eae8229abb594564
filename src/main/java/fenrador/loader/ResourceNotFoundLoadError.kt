/*
 * Error used when no resource exists at the requested path.
 */
package fenrador.loader

object ResourceNotFoundLoadError : ResourceLoadError
