/*
 * Common type for the reasons a resource load can fail.
 */
package fenrador.loader

sealed interface ResourceLoadError
