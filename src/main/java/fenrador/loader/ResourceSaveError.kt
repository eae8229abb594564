/*
 * Common type for the reasons saving an image can fail.
 */
package fenrador.loader

sealed interface ResourceSaveError
