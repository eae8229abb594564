/*
 * Identifies a language by its code; equal codes give equal values.
 */
package fenrador.font.localize

data class Language(val code: String)
