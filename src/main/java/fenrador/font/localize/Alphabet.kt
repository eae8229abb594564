/*
 * Holds a language's characters as a set, adding title-case forms when hasTitleCase is set.
 */
package fenrador.font.localize

class Alphabet(val language: Language, hasTitleCase: Boolean, chars: String) {
	val charSet = when {
		!hasTitleCase -> chars.toSet()
		else -> (chars.map {
			it.titlecaseChar()
		}.toSet() + chars.toSet())
	}
	val chars= charSet.joinToString("")
}
